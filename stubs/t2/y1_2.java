// Stand-in for the analytics service runtime (t2 naming): holds its parts; checks do nothing.
package t2;

public class y1_2 {
    public Object B, D = new Object();
    public a3_2 E;
    public r3_2 A;
    public e_2 w;
    public e1_2 y;
    public x1_2 z;

    public static void f(Object part) {}
    public static void g(Object part) {}
    public static void h(Object part) {}

    public s_2 k() { return null; }
}
