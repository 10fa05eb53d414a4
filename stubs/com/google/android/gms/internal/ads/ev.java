// Stand-in for an ads SDK internal logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ev {
    public static void zze(String message) {
        Log.d("Ads", message);
    }
}
