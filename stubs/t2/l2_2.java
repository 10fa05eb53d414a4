// Stand-in for the analytics screen-pause task.
package t2;

public class l2_2 {
    public l2_2(a3_2 tracker, y2_2 screen, long time) {}
}
