// Stand-in for a service lifecycle dispatcher's event dispatch task: does nothing.
package androidx.lifecycle;

public class DispatchRunnable implements Runnable {
    /**
     * run does nothing, unlike the library's dispatch task, which passes its event to the
     * registry.
     */
    public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {}

    @Override
    public void run() {}
}
