// Stand-in for the analytics deep-link task.
package measurement;

import android.net.Uri;

public class DeepLinkTask {
    public DeepLinkTask(Object owner, boolean fresh, Uri data, String source, String referrer) {}
}
