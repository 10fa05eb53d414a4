// Stand-in for the services library's direct executor: runs work on the calling thread.
package games.connect;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
