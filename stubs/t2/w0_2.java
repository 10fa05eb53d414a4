// Stand-in for the analytics config flag list.
package t2;

public class w0_2 {
    public static final v0_2 y0 = new v0_2();
}
