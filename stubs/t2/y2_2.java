// Stand-in for analytics screen info.
package t2;

public class y2_2 {
    public String a, b;
    public long c;
}
