// Stand-in for the architecture library's map that tracks its live iterators; holds no entries.
package androidx.arch.core.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;

public class SafeIterableMap {
    public final WeakHashMap iterators = new WeakHashMap();

    // Stand-in for the map's iterator that also sees entries added while it runs: always empty.
    public static class IteratorWithAdditions implements Iterator {
        public IteratorWithAdditions(SafeIterableMap map) {}

        @Override
        public boolean hasNext() { return false; }

        @Override
        public Object next() { throw new NoSuchElementException(); }
    }
}
