// Stand-in for the analytics config: every flag off.
package t2;

public class e_2 {
    public boolean r(String app, v0_2 flag) { return false; }
    public boolean s() { return false; }
}
