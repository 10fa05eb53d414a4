// Stand-in for the billing library's query timeout action (compile-only: queries never time out).
package runnables;

import app.ads.PurchaseFlowListener;
import billing.PlayBillingClient;

public class BillingRunnable implements Runnable {
    public BillingRunnable(PlayBillingClient client, PurchaseFlowListener listener, int kind) {
    }

    @Override
    public void run() {
    }
}
