// Stand-in for what the ads SDK's interstitial and rewarded ads share: loading always succeeds, showing shows nothing.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports the ad as shown, then as dismissed. */
    protected void present() {
        FullScreenContentCallback c = callback;
        if (c != null) {
            c.onAdShowedFullScreenContent();
            // Dismissal follows at once here; the SDK waits for the user.
            c.onAdDismissedFullScreenContent();
        }
    }

    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        MobileAds.post(() -> callback.onAdLoaded(ad));
    }
}
