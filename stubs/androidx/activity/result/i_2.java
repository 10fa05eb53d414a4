// Stand-in for a review request record: count, number of requests, store.
package androidx.activity.result;

public class i_2 {
    public long r;
    public int s;
    public Object u;
}
