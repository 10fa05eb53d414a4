// Stand-in for the analytics client's activity create/save task.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Bundle;

public class y0_2 {
    public y0_2(Object owner, Bundle state, Activity activity) {}
    public y0_2(Object owner, Activity activity, e0_2 receiver) {}
}
