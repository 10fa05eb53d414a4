// Stand-in for an ads SDK internal holder of extras and a binder (compile-only).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class g0_2 {
    public Object g;

    public Bundle a() {
        return new Bundle();
    }
}
