// Stand-in for the analytics screen-resume task.
package measurement;

public class ScreenResumeTask {
    public ScreenResumeTask(ScreenTracker tracker, int kind) {}
}
