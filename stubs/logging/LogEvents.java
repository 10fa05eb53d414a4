// Stand-in for the billing library's log event factory; compile-only, makes no event.
package logging;

public final class LogEvents {
    public static Object create(int reason, int operation, Object result) {
        return null;
    }
}
