// Stand-in for the analytics lifecycle hook owner.
package t2;

public class u2_2 {
    public Object q;
}
