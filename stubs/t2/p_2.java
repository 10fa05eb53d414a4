// Stand-in for the analytics usage timing task.
package t2;

public class p_2 {
    public p_2(Object tracker, long time, int kind) {}
}
