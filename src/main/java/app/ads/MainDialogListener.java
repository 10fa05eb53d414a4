/*
 * Carries out the choice made in one of MainActivity's dialogs, or a direct call from askOrMove
 * with a null dialog. The action fixed at construction picks one branch of onClick. Each branch
 * reads and changes the activity's shared fields, such as timerPaused, unsavedChanges, puzzleIndex
 * and progressDialog, and calls its methods, often ending with maybeShowInterstitial. Only action
 * 7 uses which or the dialog argument, and every other branch ignores both, which is what lets
 * askOrMove pass null.
 */
package app.ads;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.meldatia.game.shapepuzzle.MainActivity;
import com.meldatia.game.shapepuzzle.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import store.Product;

/**
 * action selects the behaviour. 0 and 6 resume the timer, 1 steps back a puzzle, 2 advances, 3 and
 * 4 only lead to the interstitial, 5 shares a snapshot, 7 handles the hint or purchase menu, and
 * anything else opens the more-apps link.
 */
public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final int action;

    public MainDialogListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            // Action 0 is the timed-run dialog's carry-on button and 6 the hint menu's close
            // button, and both only restart the paused clock.
            case 0:
                activity.timerPaused = false;
                break;
            case 1:
                activity.unsavedChanges = false;
                // Mode 2 never steps back. At index 0 nothing restarts, but the interstitial is
                // still offered.
                if (activity.gameMode != 2) {
                    int puzzleIndex = activity.puzzleIndex;
                    if (puzzleIndex > 0) {
                        // Example: puzzleIndex 3 becomes 2 and saveProgress writes it to the
                        // fields and prefs; startPuzzle(false) then builds that board from the
                        // updated fields, so the order matters.
                        int puzzleIndex2 = puzzleIndex - 1;
                        activity.puzzleIndex = puzzleIndex2;
                        activity.saveProgress(activity.skillLevel, activity.setIndex, puzzleIndex2);
                        activity.startPuzzle(false);
                    }
                }
                activity.maybeShowInterstitial();
                break;
            case 2:
                activity.unsavedChanges = false;
                // advancePuzzle wraps past the last puzzle, so index 7 leads back to 0.
                activity.advancePuzzle();
                activity.maybeShowInterstitial();
                break;
            // Action 3 is the set-complete dialog's close button, so only the interstitial check
            // runs.
            case 3:
                activity.maybeShowInterstitial();
                break;
            case 4:
                // Action 4 is the quit button of the timed-run dialog; onBackPressed then finds
                // timerPaused already true and leaves for the sets screen.
                activity.onBackPressed();
                activity.maybeShowInterstitial();
                break;
            case 5: {
                Bitmap bitmap = activity.snapshot;
                // Without a snapshot, nothing is shared. Any failure after the file is written is
                // swallowed silently.
                if (bitmap != null) {
                    try {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The whole PNG is built in memory first, then written out in one call.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        // Reuses one fixed file name, so each share overwrites the previous image.
                        File file = new File(activity.getFilesDir(), "shapepuzzle.png");

                        try {
                            // createNewFile does nothing if the file exists, and the stream then
                            // truncates and overwrites it.
                            file.createNewFile();
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                out.write(stream.toByteArray());
                            }
                        } catch (IOException e) {
                            // nothing to share without the image file
                            return;
                        }

                        // The share text is the app's store page, built from the package name.
                        String storeUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/png");
                        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, storeUrl);
                        Uri uri = FileProvider.b(activity, file);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);

                        PackageManager packageManager = activity.getPackageManager();
                        // Each app that can receive the share gets read and write access to the
                        // file URI.
                        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                            activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }

                        // The chooser is shown even when no receiving app was found to grant
                        // access to.
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 6:
                activity.timerPaused = false;
                break;
            case 7:
                // Item 0 loads a rewarded ad. Items 1 to 4 map to the pro, hint-20, hint-50 and
                // hint-100 products at index which - 1.
                if (which == 0) {
                    // Cleared here and set again by RewardListener when the user earns the reward.
                    activity.rewardEarned = false;
                    Dialog progressDialog = activity.progressDialog;
                    // Any earlier progress dialog is dismissed first, so only one is ever shown.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                    activity.progressDialog = new ProgressDialog(activity.self);
                    activity.progressDialog.setTitle(activity.getString(R.string.loading_ad));
                    activity.progressDialog.setMessage(activity.getString(R.string.please_wait));
                    activity.progressDialog.setIndeterminate(false);
                    activity.progressDialog.show();
                    // The load result goes to RewardedLoadCallback, which is given the activity
                    // and so can reach progressDialog and rewardEarned.
                    RewardedAd.load(activity.self, activity.getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(), new RewardedLoadCallback(activity));
                } else {
                    try {
                        MainActivity mainActivity = activity;
                        // which 1 picks proProduct and 2 to 4 the hint packs. An index outside 1
                        // to 4 throws and lands in the catch below, as does launchPurchase's
                        // IllegalStateException when billing is not ready or the product is null.
                        MainActivity.launchPurchase(mainActivity, (new Product[]{mainActivity.proProduct, activity.hint20Product, activity.hint50Product, activity.hint100Product})[which - 1]);
                    } catch (Exception exception) {
                        SharedPreferences unused = MainActivity.prefs;
                        // A failed purchase launch shows a toast, and the dialog is still
                        // dismissed below.
                        activity.showToast(R.string.unable_to_initiate_purchase);
                    }
                }
                // Runs after both the ad path and the purchase path, so the menu closes whichever
                // item was chosen, and its dismiss listener then clears timerPaused.
                dialog.dismiss();
                break;
            default:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(activity.getString(R.string.more_url)));
                    // The intent is limited to one package; if no activity can take it,
                    // startActivity throws and the catch ignores it.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
