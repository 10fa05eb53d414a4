// Stand-in for a GuardedMap iterator: always empty.
package collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class GuardedMapIterator implements Iterator {
    public GuardedMapIterator(GuardedMap map) {}

    @Override
    public boolean hasNext() { return false; }

    @Override
    public Object next() { throw new NoSuchElementException(); }
}
