/*
 * Receives full-screen ad lifecycle events and applies their effects to MainActivity, choosing
 * behavior by the integer mode fixed at construction. The owner field is typed Object and cast on
 * each event. In mode 0 it must be an InterstitialLoadCallback, and the activity is reached
 * through its activity field. In any other mode it must be the MainActivity itself, so a
 * mismatched owner throws ClassCastException on the first event. Mode 0 reacts only to show and
 * failure events, while other modes react only to dismissal.
 */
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

    public AdCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Mode 0 does nothing on dismissal because its cleanup and reload already ran when the ad
        // was shown.
        switch (this.mode) {
            case 0:
                break;
            default:
                MainActivity activity = (MainActivity) this.owner;

                // Cleared even when no reward was earned, so a closed rewarded ad is never kept
                // for reuse.
                activity.rewardedAd = null;

                // The reward is credited, persisted, redrawn, flagged as watched, logged with the
                // same amount of 3, announced and saved in that order. rewardEarned is read but
                // not reset here.
                if (activity.rewardEarned) {
                    activity.hintCount += 3;
                    activity.saveHintCount();
                    activity.updateHintCount();
                    activity.hintAdWatched = true;
                    activity.incrementAchievement(R.string.event_hints_rewarded, 3);
                    activity.showToast(R.string.you_have_earned_hints);
                    activity.saveGame();
                }

                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                ((InterstitialLoadCallback) this.owner).activity.interstitialAd = null;
                break;
            default:
                // Other modes defer show failures to the base class.
                super.onAdFailedToShowFullScreenContent(adError);
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 0:
                MainActivity activity = ((InterstitialLoadCallback) this.owner).activity;

                // The shown ad is dropped and the next load starts at once, while the current ad
                // is still on screen.
                activity.interstitialAd = null;
                activity.loadInterstitial();
                // record when the interstitial was shown
                activity.lastInterstitialTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }
}
