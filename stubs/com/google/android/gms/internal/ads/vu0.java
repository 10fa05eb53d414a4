// Stand-in for an ads SDK internal holder (compile-only).
package com.google.android.gms.internal.ads;

public class vu0 {
    public Object t;

    public static Object g(Object value) {
        return value;
    }
}
