// Stand-in for the analytics session tracker.
package measurement;

public class SessionTracker extends RuntimeComponent {}
