/*
 * TimerTask serving three screens by mode: 0 posts a UI update to a DemoActivity, 1 advances an
 * InstantActivity's clock, and any other value advances a MainActivity's clock. The activity must
 * be the type its mode expects or the cast throws. Clock fields are written on the timer thread,
 * and drawing is handed to the UI thread through runOnUiThread with a UiTask.
 */
package app.ads;

import android.app.Activity;

import com.meldatia.game.shapepuzzle.DemoActivity;
import com.meldatia.game.shapepuzzle.InstantActivity;
import com.meldatia.game.shapepuzzle.MainActivity;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final int mode;
    public final Activity activity;

    public CountdownTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ((DemoActivity) activity).runOnUiThread(new UiTask(15, this));
                return;
            }
            case 1: {
                InstantActivity instantActivity = (InstantActivity) activity;
                // Once gameOver is set, ticks do nothing and the clock stops.
                if (!instantActivity.gameOver) {
                    // With tickPeriod 1000, each tick adds 1. With timeLimit 60 and elapsed 61,
                    // timeLeft becomes -1 and is clamped to 0.
                    long step = instantActivity.tickPeriod / 1000;
                    long elapsed = instantActivity.elapsedTime + step;
                    instantActivity.elapsedTime = elapsed;
                    instantActivity.timeLeft = instantActivity.timeLimit - elapsed;
                    if (instantActivity.timeLeft < 0) {
                        instantActivity.timeLeft = 0;
                    }
                    instantActivity.runOnUiThread(new UiTask(16, this));
                    return;
                }
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) activity;
                // While timerPaused is set, ticks are skipped and elapsedTime does not grow.
                if (!mainActivity.timerPaused) {
                    // Integer division: a tickPeriod of 1500 still adds 1, and one below 1000 adds
                    // 0.
                    long step = mainActivity.tickPeriod / 1000;
                    long elapsed = mainActivity.elapsedTime + step;
                    mainActivity.elapsedTime = elapsed;
                    mainActivity.timeLeft = mainActivity.timeLimit - elapsed;
                    if (mainActivity.timeLeft < 0) {
                        mainActivity.timeLeft = 0;
                    }
                    mainActivity.runOnUiThread(new UiTask(18, this));
                    return;
                }
                return;
            }
        }
    }
}
