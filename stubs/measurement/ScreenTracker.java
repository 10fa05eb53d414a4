// Stand-in for the analytics screen tracker.
package measurement;

import android.app.Activity;
import android.os.Bundle;
import java.util.HashMap;

public class ScreenTracker extends RuntimeComponent {
    public final Object lock = new Object();
    public final HashMap screens = new HashMap();
    public Activity activity;
    public boolean resumed, paused;
    public ScreenInfo currentScreen, previousScreen, savedScreen;

    public void onActivityCreated(Activity activity, Bundle state) {}
    public ScreenInfo screenInfo(Activity activity) { return null; }
    public void setCurrentScreen(Activity activity, ScreenInfo screen, boolean force) {}
}
