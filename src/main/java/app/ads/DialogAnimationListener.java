package app.ads;

import android.view.animation.Animation;

import com.meldatia.game.shapepuzzle.MainActivity;

/**
 * Runs when the dialog animation finishes. restore decides whether play resumes or the prepared
 * dialog opens.
 */
public final class DialogAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final boolean restore;

    public DialogAnimationListener(MainActivity activity, boolean restore) {
        this.activity = activity;
        this.restore = restore;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MainActivity mainActivity = this.activity;
        if (this.restore) {
            // Restores the board: the timer restarts, the puzzle moves on, the board is shown, and
            // the touch guard and temporary image are hidden.
            mainActivity.timerPaused = false;
            mainActivity.advancePuzzle();
            MainActivity.showViews(mainActivity.boardLayout);
            MainActivity.hideViews(mainActivity.touchGuard, mainActivity.tempImage);
            return;
        }
        // The dialog is shown before the puzzle is advanced.
        mainActivity.currentDialog.show();
        mainActivity.advancePuzzle();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
