// Stand-in for the analytics screen tracker.
package t2;

import android.app.Activity;
import android.os.Bundle;
import java.util.HashMap;

public class a3_2 {
    public Object q;
    public final Object B = new Object();
    public final HashMap v = new HashMap();
    public Activity w;
    public boolean A, x;
    public y2_2 s, t, y;

    public void q(Activity activity, Bundle state) {}
    public y2_2 r(Activity activity) { return null; }
    public void s(Activity activity, y2_2 screen, boolean force) {}
}
