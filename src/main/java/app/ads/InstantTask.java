/*
 * Runs one of two jobs on the game activity, chosen by an action code. Code 0 moves to a later
 * puzzle, rebuilds and shows the board and reopens play. Any other code shows the how-to-play
 * dialog, whose buttons hand this task back to DialogClickListener: code 1 starts the countdown
 * and code 0 exits.
 */
package app.ads;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.meldatia.game.shapepuzzle.InstantActivity;
import com.meldatia.game.shapepuzzle.R;

public final class InstantTask implements Runnable {
    public final InstantActivity activity;
    public final int action;


    public InstantTask(InstantActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void run() {
        switch (action) {
            case 0:
            // Advances two puzzles at a time before setupBoard reads the index; for example, 1
            // becomes 3.
            activity.puzzleIndex = 2 + activity.puzzleIndex;
            activity.setupBoard();
            InstantActivity.showViews(activity.boardLayout);
            InstantActivity.hideViews(activity, new View[] {activity.touchGuardView, activity.tempImageView});
            activity.gameOver = false;
            break;
            
            default:
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity.self, R.style.MyAlertDialog));
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle(R.string.how_to_play);
    		
            builder.setMessage(activity.getString(R.string.help_text_fill) + "\n\n" + 
            activity.getString(R.string.solve_in_one_minute) + "\n\n" + activity.getString(R.string.help_text_hint));
    		
            // Back presses can't dismiss the dialog, so the player must choose start or exit.
            builder.setCancelable(false);
            // Passing this lets DialogClickListener reach the activity through the InstantTask
            // cast its codes 0 and 1 require.
            builder.setNegativeButton(activity.boldString(R.string.start_game), new DialogClickListener(1, this));
            builder.setNeutralButton(R.string.exit, new DialogClickListener(0, this));
    		
            builder.show();
            break;
        }
    }
}
