// Stand-in for a worker thread factory.
package workers;

import java.util.concurrent.ThreadFactory;

public class SingleThreadFactory implements ThreadFactory {
    public static final SingleThreadFactory INSTANCE = new SingleThreadFactory();

    @Override
    public Thread newThread(Runnable task) { return new Thread(task); }
}
