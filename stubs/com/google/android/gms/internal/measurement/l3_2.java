// Stand-in for a multi-role holder: a pair (r, s) or a toString helper; c() adds nothing.
package com.google.android.gms.internal.measurement;

public class l3_2 {
    public final Object r, s;

    public l3_2(Object r, Object s, int kind) {
        this.r = r;
        this.s = s;
    }

    public l3_2(Object owner) {
        this(owner, null, 0);
    }

    public l3_2 c(String name, Object value) { return this; }
}
