package app.ads;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.meldatia.game.shapepuzzle.InstantActivity;
import com.meldatia.game.shapepuzzle.R;

/**
 * Action 0 moves on to the next puzzle and shows the board. Any other value shows the how-to-play
 * dialog.
 */
public final class InstantTask implements Runnable {
    public final InstantActivity activity;
    public final int action;


    public InstantTask(InstantActivity ctx, int action) {
        this.action = action;
        this.activity = ctx;
    }

    public void run() {
        final int actions = this.action;
        final InstantActivity objective = this.activity;
        switch (actions) {
            case 0:
            // For example, puzzleIndex 1 becomes 3.
            objective.puzzleIndex = 2 + objective.puzzleIndex;
            objective.setupBoard();
            InstantActivity.showViews(objective.boardLayout);
            InstantActivity.hideViews(objective, new View[] {objective.touchGuardView, objective.tempImageView});
            objective.gameOver = false;
            break;
            
            default:
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(objective.self, R.style.MyAlertDialog));
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle(R.string.how_to_play);
    		
            builder.setMessage(objective.getString(R.string.help_text_fill) + "\n\n" + 
            objective.getString(R.string.solve_in_one_minute) + "\n\n" + objective.getString(R.string.help_text_hint));
    		
            // The dialog cannot be dismissed without a choice. Its buttons pass this task as the
            // target, which lets DialogClickListener cases 1 and 0 cast back to InstantTask.
            builder.setCancelable(false);
            builder.setNegativeButton(objective.boldString(R.string.start_game), new DialogClickListener(1, this));
            builder.setNeutralButton(R.string.exit, new DialogClickListener(0, this));
    		
            builder.show();
            break;
        }
    }
}
