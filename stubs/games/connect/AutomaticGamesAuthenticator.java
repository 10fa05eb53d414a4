// Stand-in for the games library's automatic sign-in activity watcher: it watches nothing.
package games.connect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AutomaticGamesAuthenticator implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public boolean registered;

    public AutomaticGamesAuthenticator(ApiManagerHolder holder, Application application) {
        this.application = application;
    }

    public void onActivityCreated(Activity a, Bundle b) {
    }

    public void onActivityStarted(Activity a) {
    }

    public void onActivityResumed(Activity a) {
    }

    public void onActivityPaused(Activity a) {
    }

    public void onActivityStopped(Activity a) {
    }

    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }

    public void onActivityDestroyed(Activity a) {
    }
}
