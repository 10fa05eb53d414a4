// Stand-in for a second worker thread factory; same as SingleThreadFactory.
package workers;

public class WorkerThreadFactory extends SingleThreadFactory {
    public static final WorkerThreadFactory INSTANCE = new WorkerThreadFactory();
}
