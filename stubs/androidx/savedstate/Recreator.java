// Stand-in for the saved-state recreator observer.
package androidx.savedstate;

public class Recreator {
    public Recreator(SavedStateRegistryOwner owner) {}
}
