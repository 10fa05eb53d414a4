// Stand-in for an ads SDK internal matcher holder (compile-only).
package com.google.android.gms.internal.ads;

public class d9 {
    public Object r;
}
