// Stand-in for the analytics worker scheduler: drops tasks.
package measurement;

public class WorkerScheduler {
    public void schedule(Object task) {}
}
