// Stand-in for an ads SDK internal owner (compile-only).
package com.google.android.gms.internal.ads;

public class po0 {
    public Object t;
}
