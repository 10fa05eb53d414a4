/*
 * Handles a loaded rewarded ad for MainActivity: it dismisses and clears any progress dialog,
 * stores the ad, records the current time in lastInterstitialTime, attaches an AdCallback built
 * with 1 and the activity, and shows the ad at once with a RewardListener.
 */
package app.ads;

import android.app.Dialog;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.meldatia.game.shapepuzzle.MainActivity;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final MainActivity activity;

    public RewardedLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.progressDialog = null;
        }
        // A null ad still dismisses the dialog, but nothing is shown.
        if (ad != null) {
            activity.rewardedAd = ad;
            activity.lastInterstitialTime = System.currentTimeMillis();
            activity.rewardedAd.setFullScreenContentCallback(new AdCallback(1, activity));
            activity.rewardedAd.show(activity.self, new RewardListener(activity));
        }
    }
}
