// Stand-in for the analytics session timing task.
package measurement;

public class SessionTimingTask {
    public SessionTimingTask(SessionTracker tracker, long time, int kind) {}
}
