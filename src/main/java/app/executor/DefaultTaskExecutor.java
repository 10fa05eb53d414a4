/*
 * Holds the worker pool and the main-thread handler used by TaskExecutor. The pool's threads come
 * from NamedThreadFactory in mode 0, so they are named from arch_disk_io_0 upward as they are
 * created. The handler is not built here; TaskExecutor creates it on first post under lock using
 * createHandler. mainHandler is volatile so other threads see the handler once it is published.
 */
package app.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Executor backed by a fixed 4-thread disk-IO pool and a lazily created main-thread handler. */
public final class DefaultTaskExecutor extends ExecutorBase {

    public final ExecutorService diskIo;
    public final Object lock;
    public volatile Handler mainHandler;

    public DefaultTaskExecutor() {
        lock = new Object();
        diskIo = Executors.newFixedThreadPool(4,
                new NamedThreadFactory(this));
    }

    /**
     * Select the appropriate Handler-creation API based on the runtime API level.
     * On API&nbsp;28+, uses the {@code Handler#createAsync(Looper)} static
     * factory. On earlier API levels, falls back to the (possibly hidden)
     * {@code Handler(Looper, Callback, boolean)} constructor via reflection.
     *
     * @param looper the target looper
     * @return a configured {@code Handler}
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Messages on an async handler are not held back by synchronization barriers, so posts
            // are not delayed behind layout passes.
            return Handler.createAsync(looper);
        }
        try {
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(
                Looper.class, Handler.Callback.class, Boolean.TYPE);
            // The final true requests the same async behavior that createAsync gives on newer
            // levels.
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException
                | InstantiationException
                | NoSuchMethodException e) {
            // If the constructor is missing or inaccessible, a plain synchronous handler is used,
            // so posts still run but may wait on barriers.
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the constructor falls back the same way.
            return new Handler(looper);
        }
    }

}
