// Stand-in for the saved-state registry's lifecycle observer.
package androidx.savedstate;

public class SavedStateRegistry$1 {
    public SavedStateRegistry$1(c_2 registry) {}
}
