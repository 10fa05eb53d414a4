// Stand-in for the services library's null check, under a short name.
package z1;

public final class a_2 extends util.DbUtil {
    public static <T> T i(T value) {
        return checkNotNull(value);
    }
}
