// Stand-in for the saved-state registry's fields.
package androidx.savedstate;

import android.os.Bundle;
import collection.GuardedMap;

public class SavedStateRegistry {
    public final GuardedMap components = new GuardedMap();
    public Bundle restoredState;
    public boolean restored;
}
