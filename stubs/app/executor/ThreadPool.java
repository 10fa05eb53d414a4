// Stand-in for the architecture library's small executor: runs tasks on a fixed pool of threads.
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool implements Executor {
    public final ExecutorService pool;

    public ThreadPool(int threads) {
        this.pool = Executors.newFixedThreadPool(threads);
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
