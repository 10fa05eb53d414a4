/*
 * Gives the process one shared executor whose shown job is posting runnables to the main looper
 * through the delegate's handler. getInstance and postToMainThread both use double-checked locking
 * on volatile fields. As a result, the instance and the handler are each created once, even when
 * callers race.
 */
package app.executor;

import android.os.Looper;

/**
 * Process-wide executor singleton.
 *
 * <p>Exposes a lazily created instance via {@code getInstance()} and posts
 * work to the main thread through a {@link DefaultTaskExecutor} delegate.
 */
public final class TaskExecutor extends ExecutorBase {

    public static volatile TaskExecutor instance = null;

    public static final ThreadPool defaultExecutor = new ThreadPool(1);

    public final DefaultTaskExecutor delegate = new DefaultTaskExecutor();

    public static TaskExecutor getInstance() {
        // Fast path that takes no lock once the instance exists.
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            // Re-checked under the class lock because another thread may have created the instance
            // while this one waited.
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor delegate = this.delegate;
        // The handler is built on first post rather than at construction, locking on the
        // delegate's own lock object.
        if (delegate.mainHandler == null) {
            synchronized (delegate.lock) {
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = DefaultTaskExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        // post only queues the runnable, so it runs later on the main thread even when called from
        // that thread.
        delegate.mainHandler.post(runnable);
    }
}
