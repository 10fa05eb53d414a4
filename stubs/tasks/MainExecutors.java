// Stand-in for the task library's executor holder.
package tasks;

public final class MainExecutors {
    public static final MainExecutor main = new MainExecutor();
}
