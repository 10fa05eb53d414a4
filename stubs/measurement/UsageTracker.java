// Stand-in for the analytics usage tracker.
package measurement;

public class UsageTracker extends RuntimeComponent {}
