// Stand-in for the saved-state registry's fields.
package androidx.savedstate;

import android.os.Bundle;
import collection.GuardedMap;

public class c_2 {
    public final GuardedMap a = new GuardedMap();
    public Bundle b;
    public boolean c;
}
