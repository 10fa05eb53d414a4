// Stand-in for an ads SDK internal error sink (compile-only).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdError;

public class i50 {
    public void R(AdError error) {
    }
}
