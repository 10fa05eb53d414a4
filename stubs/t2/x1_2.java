// Stand-in for the analytics worker scheduler: drops tasks.
package t2;

public class x1_2 {
    public void q(Object task) {}
}
