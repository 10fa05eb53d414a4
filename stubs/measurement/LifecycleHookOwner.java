// Stand-in for the analytics lifecycle hook owner.
package measurement;

public class LifecycleHookOwner extends RuntimeComponent {}
