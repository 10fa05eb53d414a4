// Stand-in for the play services' object helper: null-safe equality.
package common;

import java.util.Objects;

public class ObjectUtil {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
