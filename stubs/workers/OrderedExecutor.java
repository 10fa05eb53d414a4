// Stand-in for a serial executor over a pool: hands each task to the pool.
package workers;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class OrderedExecutor implements Executor {
    private final ExecutorService pool;

    public OrderedExecutor(ExecutorService pool) { this.pool = pool; }

    @Override
    public void execute(Runnable task) { pool.execute(task); }
}
