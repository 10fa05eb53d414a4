// Stand-in for the services library's listener told of the current activity.
package app.games;

import android.app.Activity;

public interface CurrentActivityListener {
    void onCurrentActivity(Activity activity);
}
