/*
 * Runnable that passes an error built by ErrorFactory to R on the i50 reached through the owner
 * po0's t field. Mode 0 builds the error with code 4, and any other mode builds it with code 6.
 */
package com.google.android.gms.internal.ads;

import errors.ErrorFactory;

public final class oo0 implements Runnable {
    public final int q;
    public final po0 r;

    public oo0(po0 owner, int mode) {
        this.q = mode;
        this.r = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                ((i50) ((vu0) this.r.t).t).R(ErrorFactory.create(4, null, null));
                return;
            default:
                ((i50) ((vu0) this.r.t).t).R(ErrorFactory.create(6, null, null));
                return;
        }
    }
}
