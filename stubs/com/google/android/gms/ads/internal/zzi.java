// Stand-in for an ads SDK internal that receives timing reports (compile-only).
package com.google.android.gms.ads.internal;

public class zzi {
    public final Timing x = new Timing();

    public static class Timing {
        public void d(int code, long millis) {
        }

        public void e(int code, long millis, Object a, Object b, String message) {
        }
    }
}
