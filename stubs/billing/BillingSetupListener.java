// Stand-in for the billing library's setup listener.
package billing;

public interface BillingSetupListener {
    void queryProducts(BillingResult result);
}
