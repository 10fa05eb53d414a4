// Stand-in for a lifecycle registry: state only; observers are dropped.
package androidx.lifecycle;

public class n_2 {
    public h_2 s = h_2.INITIALIZED;

    public n_2(l_2 owner) {}

    public void c(Object observer) {}
}
