// Stand-in for the saved-state registry's lifecycle observer.
package androidx.savedstate;

public class SavedStateRegistryObserver {
    public SavedStateRegistryObserver(SavedStateRegistry registry) {}
}
