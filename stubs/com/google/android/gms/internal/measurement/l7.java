// Stand-in for an analytics flag supplier.
package com.google.android.gms.internal.measurement;

public class l7 {
    public static final l7 r = new l7();
    public final l7 q = this;

    public m7 zza() { return new m7(); }
}
