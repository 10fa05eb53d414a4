// Stand-in for an instant-app launch helper: starts the intent for result 100.
package launch;

import android.app.Activity;
import android.content.Intent;

public class Launcher {
    public static void start(Activity activity, Intent intent, String name) {
        activity.startActivityForResult(intent, 100);
    }
}
