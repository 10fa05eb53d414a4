// Stand-in for a saved-state provider entry: a type and its payload.
package androidx.savedstate;

public class SavedStateProvider {
    public int type;
    public Object payload;
}
