/*
 * Handles a dialog's buttons, and each one dismisses the dialog first. Action 0 opens a store page
 * and then finishes the activity. Action 1 only dismisses. Any other action dismisses and
 * finishes.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldatia.game.shapepuzzle.MainActivity;

public final class RateDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public final int action;

    public RateDialogClickListener(MainActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                AdInfo about = activity.exitBanner;
                String str = "https://play.google.com/store/search?q=pub:ExampleStudio";
                // An empty packageName leads to the publisher's store search page. Otherwise the
                // details page for that package is used.
                if (!about.packageName.isEmpty()) {
                    str = "https://play.google.com/store/apps/details?id=" + about.packageName;
                }
                // The intent is limited to the store app's package. If launching it fails, the
                // exception is ignored and finish still runs.
                try {
                    Intent maybeLaunchStore = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    maybeLaunchStore.setPackage("com.android.vending");
                    activity.self.startActivity(maybeLaunchStore);
                } catch (Exception ignored) {
                }
                activity.finish();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                activity.finish();
                break;
        }
    }
}
