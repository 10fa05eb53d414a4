// Stand-in for the billing library's client: no store is reached; nothing is bought unless a test calls completePurchase.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import runnables.BillingRunnable;

/** Every report is posted to the main looper. */
public class PlayBillingClient {
    public final Logger logger = new Logger();
    public boolean productDetailsSupported = true;
    final List<ProductDetails> catalog = new ArrayList<>();
    private final List<Purchase> owned = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener updates;
    private boolean ready;

    public PlayBillingClient(Context context, PurchasesUpdatedListener updates) {
        this.updates = updates;
    }

    public void startConnection(BillingSetupListener listener) {
        // Ready at once, before the listener runs; the billing library becomes ready only after
        // binding to the store service.
        ready = true;
        handler.post(() -> listener.queryProducts(BillingResults.ok));
    }

    public boolean isReady() {
        return ready;
    }

    public Handler callbackHandler() {
        return handler;
    }

    public BillingResult currentFailureResult() {
        return BillingResults.notConnected;
    }

    public Future<?> executeAsync(QueryTask task, long timeoutMillis, BillingRunnable onTimeout, Handler callbackHandler) {
        FutureTask<?> future = new FutureTask<>(task, null);
        callbackHandler.post(future);
        return future;
    }

    public void queryPurchases(PurchasesQueryListener listener) {
        List<Purchase> copy = new ArrayList<>(owned);
        handler.post(() -> listener.onPurchasesQueried(BillingResults.ok, copy));
    }

    /** The user always cancels: reports code 1 with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails details) {
        handler.post(() -> updates.onPurchasesUpdated(BillingResults.userCanceled, new ArrayList<>()));
        return BillingResults.ok;
    }

    public void consume(Purchase purchase, ConsumeListener listener) {
        owned.remove(purchase);
        handler.post(() -> listener.onHintsPurchased(BillingResults.ok));
    }

    public void acknowledge(Purchase purchase) {
        // Sets the flag with no store call or reply; the billing library acknowledges through the
        // store and reports a result to a listener.
        purchase.acknowledged = true;
    }

    /** For tests only: buys the product, keeps it as owned and reports it. */
    public Purchase completePurchase(String productId) {
        Purchase purchase = new Purchase(productId, "token-" + java.util.UUID.randomUUID());
        owned.add(purchase);
        handler.post(() -> updates.onPurchasesUpdated(BillingResults.ok, Collections.singletonList(purchase)));
        return purchase;
    }

    public static class Logger {
        public void log(Object event) {
        }
    }
}
