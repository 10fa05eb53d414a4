// Stand-in for a map that tracks its live iterators; holds no entries.
package collection;

import java.util.WeakHashMap;

public class GuardedMap {
    public final WeakHashMap iterators = new WeakHashMap();
}
