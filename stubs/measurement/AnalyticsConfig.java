// Stand-in for the analytics config: every flag off.
package measurement;

public class AnalyticsConfig {
    public boolean isEnabled(String app, ConfigFlag flag) { return false; }
    public boolean screenTrackingEnabled() { return false; }
}
