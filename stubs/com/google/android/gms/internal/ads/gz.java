// Stand-in for an ads SDK internal source (compile-only).
package com.google.android.gms.internal.ads;

public class gz implements mk1 {
    public Object a() {
        return null;
    }
}
