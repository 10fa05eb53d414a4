/*
 * Handles dialog button clicks by switching on an action code fixed at construction. The Runnable
 * target is cast to the type that code expects, so callers must pair codes 0 and 1 with an
 * InstantTask and any other code with a SupportTask, or the cast throws ClassCastException.
 */
package app.ads;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.internal.zzt;
import com.meldatia.game.shapepuzzle.InstantActivity;

import support.SupportTask;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Runnable target;

    public DialogClickListener(int action, Runnable target) {
        this.action = action;
        this.target = target;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action){
            // Finishes the activity and then ends the whole process, so no code after System.exit
            // runs.
            case 0:
            ((InstantTask)target).activity.finish();
            System.exit(0);
            break;
            
            case 1:
            final InstantTask task = (InstantTask)target;
            final InstantActivity activity = task.activity;
            // Hides the touch guard view before the countdown starts on the same activity.
            InstantActivity.hideViews(activity, new View[] {
                activity.touchGuardView
            });
            InstantActivity.startCountDown(task.activity);
            break;

            default:
            // Any other code calls these library helpers with the SupportTask's context and a
            // parsed Uri.
            zzt.zzp();
            com.google.android.gms.ads.internal.util.zzt.zzT(((SupportTask)target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
            break;
        }
    }
}
