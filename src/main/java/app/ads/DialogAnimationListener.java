/*
 * Finishes a MainActivity transition when an animation ends. With restore set it resumes the
 * timer, advances the puzzle, shows the board and hides the touch guard and temporary image;
 * without it, it shows the activity's current dialog and then advances the puzzle.
 */
package app.ads;

import android.view.animation.Animation;

import com.meldatia.game.shapepuzzle.MainActivity;

public final class DialogAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final boolean restore;

    public DialogAnimationListener(MainActivity activity, boolean restore) {
        this.activity = activity;
        this.restore = restore;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.restore) {
            activity.timerPaused = false;
            activity.advancePuzzle();
            MainActivity.showViews(activity.boardLayout);
            MainActivity.hideViews(activity.touchGuard, activity.tempImage);
            return;
        }
        activity.currentDialog.show();
        activity.advancePuzzle();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
