/*
 * Handles a dialog choice. Action 0 cancels the timer, sets gameMode to 2 and shows the Screen
 * held in payload. Any other action treats payload as an int[] and opens the leaderboard stored at
 * the tapped item's index.
 */
package app.ads;

import android.content.DialogInterface;

import com.meldatia.game.shapepuzzle.MainActivity;

import java.io.Serializable;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Serializable payload;
    public final int action;

    public OptionClickListener(MainActivity activity, Serializable payload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.cancelTimer();
                activity.gameMode = 2;
                activity.showScreen((Screen) payload);
                break;
            default:
                // which is the tapped item's index, so the array needs an entry for every list
                // item, or the lookup throws.
                int leaderboard = ((int[]) payload)[which];
                activity.showLeaderboard(leaderboard);
                break;
        }
    }
}
