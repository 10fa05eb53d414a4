// Stand-in for the analytics client's activity event task.
package com.google.android.gms.internal.measurement;

import android.app.Activity;

public class c1_2 {
    public c1_2(Object owner, Activity activity, int kind) {}
}
