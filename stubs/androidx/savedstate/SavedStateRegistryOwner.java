// Stand-in for a saved-state registry owner.
package androidx.savedstate;

import androidx.lifecycle.LifecycleRegistry;

public interface SavedStateRegistryOwner {
    LifecycleRegistry getLifecycle();
}
