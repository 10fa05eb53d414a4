/*
 * On each zzb call, supplies the result of vu0.g applied to what the gz source's a returns.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements gk1 {
    public final mk1 a;

    public o00(gz source) {
        this.a = source;
    }

    @Override // com.google.android.gms.internal.ads.gk1
    public final Object zzb() {
        return vu0.g(((gz) this.a).a());
    }
}
