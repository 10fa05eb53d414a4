// Stand-in for the billing library's owned-purchases listener.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesQueryListener {
    void onPurchasesQueried(BillingResult result, List<Purchase> purchases);
}
