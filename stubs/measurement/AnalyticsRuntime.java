// Stand-in for the analytics runtime: holds a clock and a logger.
package measurement;

public class AnalyticsRuntime {
    public Object clock = new Object();
    public Logger logger = new Logger();

    public static void ensureInitialized(Object part) {}
}
