// Stand-in for the ads SDK's custom event interstitial listener (compile-only).
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

public interface CustomEventInterstitialListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code);

    void onAdFailedToLoad(AdError error);

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdOpened();
}
