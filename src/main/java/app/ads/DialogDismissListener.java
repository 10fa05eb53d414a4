/*
 * When a MainActivity dialog is dismissed, hides the touch guard and temporary image and shows the
 * board again, the same view state the restore path of DialogAnimationListener leaves.
 */
package app.ads;

import android.content.DialogInterface;

import com.meldatia.game.shapepuzzle.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity.hideViews(activity.touchGuard, activity.tempImage);
        MainActivity.showViews(activity.boardLayout);
    }
}
