// Stand-in for a saved-state provider entry: a type and its payload.
package androidx.activity;

public class d_2 {
    public int a;
    public Object b;
}
