// Stand-in for a lifecycle registry: state only; observers are dropped.
package androidx.lifecycle;

public class LifecycleRegistry {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {}

    /**
     * Observers are dropped, unlike the library's registry, which keeps them and sends them state
     * changes.
     */
    public void addObserver(Object observer) {}
}
