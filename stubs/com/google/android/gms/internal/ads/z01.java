// Stand-in for an ads SDK internal character matcher (compile-only).
package com.google.android.gms.internal.ads;

public abstract class z01 {
    public abstract boolean a(char c);
}
