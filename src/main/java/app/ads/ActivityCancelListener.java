/*
 * Clears MainActivity.timerPaused whenever the dialog it is attached to is cancelled, for example
 * by the back key or an outside touch.
 */
package app.ads;

import android.content.DialogInterface;

import com.meldatia.game.shapepuzzle.MainActivity;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public ActivityCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.timerPaused = false;
    }
}
