// Stand-in for the component activity: holds its result registry.
package androidx.activity;

import androidx.activity.result.h_2;

public class g_2 {
    public h_2 x = new h_2();
}
