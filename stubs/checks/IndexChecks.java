// Stand-in for the index checks; the tree already has them in ComponentFactory.
package checks;

import games.connect.ComponentFactory;

public final class IndexChecks {
    public static void checkPositionIndex(int index, int size) {
        ComponentFactory.checkPositionIndex(index, size);
    }
}
