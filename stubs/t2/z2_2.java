// Stand-in for the analytics screen-resume task.
package t2;

public class z2_2 {
    public z2_2(a3_2 tracker, int kind) {}
}
