// Stand-in for the analytics screen-pause task.
package measurement;

public class ScreenPauseTask {
    public ScreenPauseTask(ScreenTracker tracker, ScreenInfo screen, long time) {}
}
