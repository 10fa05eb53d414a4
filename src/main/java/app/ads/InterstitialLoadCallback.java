/*
 * Stores the outcome of an interstitial load on the MainActivity: a failure clears interstitialAd
 * so an earlier ad is not kept, and a success stores the ad and attaches an AdCallback built with
 * 0 and this callback.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.meldatia.game.shapepuzzle.MainActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdCallback(0, this));
    }
}
