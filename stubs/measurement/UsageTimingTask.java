// Stand-in for the analytics usage timing task.
package measurement;

public class UsageTimingTask {
    public UsageTimingTask(Object tracker, long time, int kind) {}
}
