// Stand-in for the services library's string joiner.
package util;

public final class Strings {
    public static String concat(Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) out.append(part);
        return out.toString();
    }

    /** Joins two strings; when one is empty the result is the other. */
    public static String combine(String first, String second) {
        return first.concat(second);
    }
}
