/*
 * Supplies named threads for two pools, choosing behavior by which constructor was used. The
 * counter is an AtomicInteger, so concurrent newThread calls still get distinct numbers. Mode 0
 * builds threads with the Thread constructor, so they inherit the creating thread's priority and
 * daemon status. Mode 1 leaves those settings to the default factory.
 */
package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Naming {@link ThreadFactory}.
 *
 * <p>Mode 0 (created for a {@link DefaultTaskExecutor}) makes plain threads
 * named {@code arch_disk_io_<n>}, counting from 0. Mode 1 wraps the default
 * thread factory and names its threads {@code PlayBillingLibrary-<n>},
 * counting from 1.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final int mode;
    public final Object delegate;
    public final AtomicInteger threadCount;

    public NamedThreadFactory() {
        this.mode = 1;
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        this.delegate = defaultThreadFactory;
        this.threadCount = new AtomicInteger(1);
    }

    public NamedThreadFactory(DefaultTaskExecutor defaultTaskExecutor) {
        this.mode = 0;
        this.delegate = defaultTaskExecutor;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {

        AtomicInteger threadCount2 = threadCount;
        switch (mode) {
            case 0:
                Thread thread = new Thread(runnable);
                // "arch_disk_io_<n>"
                thread.setName(String.format("arch_disk_io_%d", threadCount2.getAndIncrement()));
                return thread;
            default:
                ThreadFactory factory = (ThreadFactory) delegate;
                Thread newThread = factory.newThread(runnable);
                // The counter starts at 1 in this mode, so the first thread is
                // PlayBillingLibrary-1. The new name replaces the one the default factory
                // assigned.
                newThread.setName("PlayBillingLibrary-" + threadCount2.getAndIncrement());
                return newThread;
        }
    }
}
