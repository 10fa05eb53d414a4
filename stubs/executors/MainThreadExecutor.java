// Stand-in for the services library's main-thread executor; the task library's one does the work.
package executors;

public final class MainThreadExecutor extends tasks.MainExecutor {
    public MainThreadExecutor(int kind, Object owner) {}
}
