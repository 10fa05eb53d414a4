// Stand-in for the analytics usage tracker.
package t2;

public class s_2 {
    public Object q;
}
