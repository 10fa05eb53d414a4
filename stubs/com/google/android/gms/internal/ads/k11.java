// Stand-in for an ads SDK internal splitter (compile-only).
package com.google.android.gms.internal.ads;

public class k11 extends l11 {
    public int v;
    public Object w;

    public k11(li0 settings, CharSequence text) {
        super(settings, text);
    }
}
