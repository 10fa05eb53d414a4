// Stand-in for the services library's background executor.
package executors;

public interface BackgroundExecutor {
    void runInBackground(Runnable runnable);
}
