// Stand-in for the saved-state registry's fields.
package androidx.savedstate;

import android.os.Bundle;
import androidx.arch.core.internal.SafeIterableMap;

public class SavedStateRegistry {
    public final SafeIterableMap components = new SafeIterableMap();
    public Bundle restoredState;
    public boolean restored;
}
