// Stand-in for a lifecycle event dispatch task: does nothing.
package androidx.lifecycle;

public class y_2 implements Runnable {
    public y_2(n_2 registry, g_2 event) {}

    @Override
    public void run() {}
}
