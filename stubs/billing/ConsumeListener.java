// Stand-in for the billing library's consume listener.
package billing;

public interface ConsumeListener {
    void onHintsPurchased(BillingResult result);
}
