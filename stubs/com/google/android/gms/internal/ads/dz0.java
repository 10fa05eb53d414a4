// Stand-in for an ads SDK internal request outcome listener (compile-only).
package com.google.android.gms.internal.ads;

public interface dz0 {
    void onCompleted(int code, long startMillis);

    void onFailed(int code, String message, long startMillis);
}
