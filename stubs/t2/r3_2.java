// Stand-in for the analytics session tracker.
package t2;

public class r3_2 {
    public Object q;
}
