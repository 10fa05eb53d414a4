// Stand-in for a review request record: count, number of requests, store.
package prefs;

public class ReviewRequest {
    public long count;
    public int numRequests;
    public Object store;
}
