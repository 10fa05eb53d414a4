// Stand-in for the ads SDK's mediation interstitial listener (compile-only).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

/**
 * Methods take a CustomEventAdapter, where the SDK's interface takes a
 * MediationInterstitialAdapter.
 */
public interface MediationInterstitialListener {
    void onAdClicked(CustomEventAdapter adapter);

    void onAdClosed(CustomEventAdapter adapter);

    void onAdFailedToLoad(CustomEventAdapter adapter, int code);

    void onAdFailedToLoad(CustomEventAdapter adapter, AdError error);

    void onAdLeftApplication(CustomEventAdapter adapter);

    void onAdLoaded(CustomEventAdapter adapter);

    void onAdOpened(CustomEventAdapter adapter);
}
