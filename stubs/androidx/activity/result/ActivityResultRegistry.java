// Stand-in for the activity result registry's saved fields.
package androidx.activity.result;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ActivityResultRegistry {
    public Random random = new Random();
    public final HashMap keyToRc = new HashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final Bundle pendingResults = new Bundle();
}
