// Stand-in for the billing library's product query: reports what the store has for the queried ids.
package billing;

import app.ads.PurchaseFlowListener;

import java.util.ArrayList;

public class QueryTask implements Runnable {
    private final PlayBillingClient client;
    private final ProductQueryParams params;
    private final PurchaseFlowListener listener;

    public QueryTask(PlayBillingClient client, ProductQueryParams params, PurchaseFlowListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        ArrayList<ProductDetails> found = new ArrayList<>();
        for (ProductDetails details : client.catalog) {
            for (Product product : params.products) {
                if (product.productId.equals(details.productId)) {
                    found.add(details);
                }
            }
        }
        // Always reports ok from the local catalog, whereas the library queries the store and can
        // report failures.
        listener.storeProductDetails(BillingResults.ok, found);
    }
}
