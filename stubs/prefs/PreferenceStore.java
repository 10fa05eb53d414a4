// Stand-in for a key-value preference store: stores nothing.
package prefs;

public class PreferenceStore {
    public void put(long value, String key) {}
}
