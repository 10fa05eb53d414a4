// Stand-in for the analytics session timing task.
package t2;

public class o3_2 {
    public o3_2(r3_2 tracker, long time, int kind) {}
}
