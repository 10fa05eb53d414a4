// Stand-in for the analytics bundle receiver: never gets a bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class e0_2 {
    public Bundle p(long waitMillis) { return null; }
}
