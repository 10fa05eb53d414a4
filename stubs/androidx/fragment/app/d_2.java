// Stand-in for the analytics deep-link task (androidx.fragment.app naming).
package androidx.fragment.app;

import android.net.Uri;

public class d_2 {
    public d_2(Object owner, boolean fresh, Uri data, String source, String referrer) {}
}
