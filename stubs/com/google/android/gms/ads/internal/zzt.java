// Stand-in for an ads SDK internal service holder (compile-only).
package com.google.android.gms.ads.internal;

public class zzt {
    public static void zzp() {
    }
}
