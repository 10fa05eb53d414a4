/*
 * Runs one of three deferred UI actions on MainActivity, picked by the mode passed at
 * construction. Every branch touches views or activity state, so the runnable must execute on the
 * UI thread, for example through a handler or runOnUiThread. In mode 1 the steps are ordered so
 * the puzzle advances before the board is shown and the touch guard is removed.
 */
package app.ads;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.meldatia.game.shapepuzzle.MainActivity;

/**
 * UI task with three modes.
 *
 * <p>0 = start a repeating fade animation on {@code hintButton}.
 * 1 = advance the puzzle, show the board layout, hide the touch guard and
 * temporary image, and clear {@code timerPaused}. Otherwise = clear the
 * {@code exitPending} flag.
 */
public final class DelayedUiTask implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public DelayedUiTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                View hintBtn = activity.hintButton;
                // Clearing first drops any pulse already running before the new one starts.
                hintBtn.clearAnimation();
                // The button fades from full opacity to 30% over 500 ms and then back, repeating
                // indefinitely. One full dim-and-brighten cycle takes 1000 ms.
                AlphaAnimation anim = new AlphaAnimation(1.0F, 0.3F);
                anim.setDuration(500L);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                hintBtn.startAnimation(anim);
                break;
            case 1:
                activity.advancePuzzle();
                MainActivity.showViews(activity.boardLayout);
                MainActivity.hideViews(activity.touchGuard, activity.tempImage);
                // The timer resumes only after the new puzzle is visible and input is unblocked.
                activity.timerPaused = false;
                break;
            default:
                activity.exitPending = false;
                break;
        }
    }
}
