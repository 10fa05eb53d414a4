// Stand-in for the billing library's fixed results.
package billing;

public class BillingResults {
    public static final BillingResult ok = new BillingResult(0);
    public static final BillingResult userCanceled = new BillingResult(1);
    public static final BillingResult notConnected = new BillingResult(-1);
    public static final BillingResult unsupported = new BillingResult(-2);
}
