// Stand-in for an ads SDK internal capabilities value (compile-only).
package com.google.android.gms.internal.ads;

import app.games.OffloadCapabilitiesBuilder;

public class lo1 {
    public lo1(OffloadCapabilitiesBuilder builder) {
    }
}
