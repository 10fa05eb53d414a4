/*
 * Routes the buttons of the game activity's dialogs through one listener chosen by an action code.
 * Some codes rebuild MainActivity in a fresh task through Launcher, some end the process, and one
 * resets the activity's fields and board and then posts a delayed UiTask. Codes 4 and 5 both
 * reopen the end dialog, and any code without a case behaves like code 1.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.meldatia.game.shapepuzzle.InstantActivity;
import com.meldatia.game.shapepuzzle.MainActivity;
import com.meldatia.game.shapepuzzle.R;

import launch.Launcher;

public final class InstantDialogListener implements DialogInterface.OnClickListener {
    public final InstantActivity activity;
    public final int action;


    public InstantDialogListener(InstantActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        switch(action){
            case 0:
            Intent intent = new Intent(activity.self, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a new task, so the
            // current activity and everything under it are removed from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Launcher.start(activity, intent, activity.getString(R.string.app_name));
            break;
            
            case 1:
            activity.finish();
            System.exit(0);
            break;

            case 2:
            Intent intent2 = new Intent(activity.self, MainActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Launcher.start(activity, intent2, activity.getString(R.string.app_name));
            break;

            case 3:
            activity.gameOver = false;
            break;

            // Fields are reset before setupBoard so the board is built for puzzleIndex 3 with zero
            // hints. The UiTask with code 17 runs about one second later on the looper of the
            // thread handling the click.
            case 6:
            activity.fullVersionShown = true;
            activity.countDownText.setText("01:00");
            activity.messageText.setText(R.string.help_text_fill);
            activity.hintsUsed = 0;
            activity.puzzleIndex = 3;
            activity.gameOver = true;
            activity.setupBoard();
    	    new Handler().postDelayed(new UiTask(17, this), 1000);
    	    break;

            case 4:
            activity.showEndDialog(true);
            break;

            case 5:
            activity.showEndDialog(true);
            break;

            default:
            activity.finish();
            System.exit(0);
            break;
        }
    }
}
