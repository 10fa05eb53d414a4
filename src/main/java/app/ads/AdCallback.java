package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.meldatia.game.shapepuzzle.MainActivity;
import com.meldatia.game.shapepuzzle.R;

/**
 * Full-screen ad lifecycle receiver.
 *
 * <p>Extends {@link FullScreenContentCallback}. Mode 0 carries the interstitial
 * load callback: a failure to show clears the interstitial, and showing it
 * clears it, loads the next one and stamps {@code lastInterstitialTime}.
 * Otherwise the owner is the {@code MainActivity}; on dismissal the rewarded
 * ad is cleared and, if {@code rewardEarned} is set, 3 hints are added.
 */
public final class AdCallback extends FullScreenContentCallback {

    public final int mode;
    public final Object owner;

    public AdCallback(int k, Object obj) {
        this.mode = k;
        this.owner = obj;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                break;
            default:
                MainActivity v = (MainActivity) this.owner;

                v.rewardedAd = null;

                if (v.rewardEarned) {
                    v.hintCount += 3;
                    v.saveHintCount();
                    v.updateHintCount();
                    v.hintAdWatched = true;
                    v.incrementAchievement(R.string.event_hints_rewarded, 3);
                    int resId = R.string.you_have_earned_hints;
                    v.showToast(resId);
                    v.saveGame();
                }

                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                InterstitialLoadCallback interstitialCallback = (InterstitialLoadCallback) this.owner;
                MainActivity v = interstitialCallback.activity;
                v.interstitialAd = null;
                break;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 0:
                InterstitialLoadCallback interstitialCallback = (InterstitialLoadCallback) this.owner;
                MainActivity v = interstitialCallback.activity;

                v.interstitialAd = null;
                v.loadInterstitial();
                // record when the interstitial was shown
                v.lastInterstitialTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }
}
