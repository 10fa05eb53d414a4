// Stand-in for the analytics service runtime as the lifecycle hooks see it: holds its parts; checks do nothing.
package measurement;

public class ServiceRuntime {
    public Object B, clock = new Object();
    public ScreenTracker screenTracker;
    public SessionTracker sessionTracker;
    public AnalyticsConfig config;
    public Logger logger;
    public WorkerScheduler scheduler;

    public static void checkCreated(Object part) {}
    public static void ensureComponentInitialized(Object part) {}
    public static void ensureInitialized(Object part) {}

    public UsageTracker usageTracker() { return null; }
}
