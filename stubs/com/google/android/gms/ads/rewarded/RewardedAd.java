// Stand-in for the ads SDK's rewarded ad: every load succeeds, showing grants the reward, then reports shown and dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(callback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (listener != null) {
            // Granted before the ad is shown here; the SDK grants it after viewing.
            listener.onUserEarnedReward(new RewardItem("reward", 1));
        }
        present();
    }
}
