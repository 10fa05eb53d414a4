package app.ads;

import android.content.DialogInterface;

import com.meldatia.game.shapepuzzle.MainActivity;

/**
 * holder.target must be a CountdownTask whose activity is a MainActivity. action 0 retries the
 * puzzle, and any other value returns to the sets screen and offers an interstitial.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final UiTask holder;

    public final int action;

    public DialogActionListener(UiTask holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                MainActivity activity = (MainActivity) ((CountdownTask) holder.target).activity;
                activity.retryPuzzle();
                break;
            default:
                CountdownTask task = (CountdownTask) holder.target;
                MainActivity activity2 = (MainActivity) task.activity;
                activity2.showScreen(Screen.SETS);
                activity2.maybeShowInterstitial();
                break;
        }
    }
}
