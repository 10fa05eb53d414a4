/*
 * Runs when the ads SDK reports that initialisation is complete, whatever the status reports. It
 * refreshes MainActivity's banner first and then starts loading an interstitial.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.meldatia.game.shapepuzzle.MainActivity;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public AdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        activity.updateBanner();
        activity.loadInterstitial();
    }
}
