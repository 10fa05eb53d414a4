// Stand-in for the billing library's result: a response code (0 ok, 1 user cancelled, -1 not connected, -2 unsupported).
package billing;

public class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
