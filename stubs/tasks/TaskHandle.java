// Stand-in for the task library's task with executor listeners.
package tasks;

import java.util.concurrent.Executor;

public interface TaskHandle extends Task {
    void addListener(Executor executor, CompletionListener listener);
}
