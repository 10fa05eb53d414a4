/*
 * Drives the in-app product query for MainActivity once the billing connection is set up, then
 * records the prices and details it returns. queryProducts builds the four product ids into one
 * inapp query. It routes the result to a fresh listener's storeProductDetails: either directly,
 * with an error result, when the client cannot query, or later through the async QueryTask.
 * onSuccess and onFailure serve a separate task whose success value is cast to an Intent.
 */
package app.ads;

import android.content.Intent;

import billing.BillingResult;
import billing.BillingResults;
import billing.PlayBillingClient;
import billing.Product;
import billing.ProductDetails;
import billing.ProductQueryParams;
import billing.QueryTask;
import billingsupport.ProductBuilder;
import common.BuilderToken;
import logging.LogEvents;
import query.QueryParamsBuilder;
import runnables.BillingRunnable;
import tasks.FailureListener;
import tasks.SuccessListener;

import com.meldatia.game.shapepuzzle.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Billing listener.
 *
 * <p>Once billing is ready it queries the in-app products, stores the returned
 * product details and prices on {@link MainActivity}, and starts the intent
 * delivered on success with request code 9003.
 */
public final class PurchaseFlowListener implements SuccessListener, FailureListener, billing.BillingSetupListener {

    public final MainActivity activity;

    public PurchaseFlowListener(MainActivity v) {
        this.activity = v;
    }

    @Override
    public final void onFailure(Exception exception) {
    }

    @Override
    public final void onSuccess(Object pendingIntent) {
        // The value must be an Intent or the cast throws. 9003 is passed to startActivityForResult
        // and comes back with the activity result.
        activity.startActivityForResult((Intent) pendingIntent, 9003);
    }


    public final void storeProductDetails(BillingResult result, ArrayList<ProductDetails> list) {
        MainActivity v = this.activity;
        int resultCode = result.responseCode;
        // A non-zero code skips the loop, leaving any earlier prices and details in place.
        if (resultCode == 0) {
            Iterator<ProductDetails> it = list.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = it.next();
                String formattedPrice = productDetails.getPriceInfo().formattedPrice;
                String productId = productDetails.productId;
                // Ids outside the four are ignored, and if an id appears twice the later entry
                // overwrites the first.
                if ("premium_upgrade".equals(productId)) {
                    v.pricePro = formattedPrice;
                    v.proProduct = productDetails;
                } else if ("hints_20".equals(productId)) {
                    v.priceHints20 = formattedPrice;
                    v.hint20Product = productDetails;
                } else if ("hints_50".equals(productId)) {
                    v.priceHints50 = formattedPrice;
                    v.hint50Product = productDetails;
                } else if ("hints_100".equals(productId)) {
                    v.priceHints100 = formattedPrice;
                    v.hint100Product = productDetails;
                }
            }
        }
    }

    public final void queryProducts(BillingResult result) {
        MainActivity v = this.activity;
        int resultCode = result.responseCode;
        PlayBillingClient billingClient;
        if (resultCode == 0) {
            // billingReady is set and startBillingQuery is called on every successful setup,
            // before the isPro check.
            v.billingReady = true;
            v.startBillingQuery();
            // Pro users skip the product query, so their price fields are not refreshed.
            if (!v.isPro) {

                ArrayList<Product> productList = new ArrayList<>();
                String[] productIds = {"premium_upgrade", "hints_20", "hints_50", "hints_100"};

                for (String id : productIds) {
                    ProductBuilder productBuilder = new ProductBuilder();
                    productBuilder.productId = id;
                    productBuilder.productType = "inapp";
                    // With the literal id array this check cannot fire.
                    if (id == null) {
                        throw new IllegalArgumentException("Product id must be provided.");
                    }
                    productList.add(new Product(productBuilder));
                }

                QueryParamsBuilder queryBuilder = new QueryParamsBuilder((BuilderToken) null);
                // The list always holds four products at this point, so the empty-list branch is
                // not reached.
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                } else {
                    // Product types other than play_pass_subs are collected, and more than one
                    // distinct type rejects the query. All four products here are inapp, so the
                    // set ends with size 1.
                    HashSet seenProductTypes = new HashSet();
                    Iterator<Product> iter = productList.iterator();

                    while (iter.hasNext()) {
                        Product product = iter.next();
                        if (!"play_pass_subs".equals(product.productType)) {
                            seenProductTypes.add(product.productType);
                        }
                    }

                    if (seenProductTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    } else {
                        queryBuilder.products = com.google.android.gms.internal.play_billing.e_2.j(productList);
                        ProductQueryParams queryParams = new ProductQueryParams(queryBuilder);

                        billingClient = v.billingClient;
                        // A new listener bound to the same activity receives the details, not this
                        // instance.
                        PurchaseFlowListener detailsListener = new PurchaseFlowListener(v);
                        // Each fallback logs its result and passes it to storeProductDetails with
                        // an empty list, so no stored details change.
                        if (!billingClient.isReady()) {
                            billingClient.logger.log(LogEvents.create(2, 7, BillingResults.notConnected));
                            BillingResult notConnected = BillingResults.notConnected;
                            detailsListener.storeProductDetails(notConnected, new ArrayList<>());
                        } else if (!billingClient.productDetailsSupported) {
                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Querying product details is not supported.");
                            billingClient.logger.log(LogEvents.create(20, 7, BillingResults.unsupported));
                            BillingResult unsupported = BillingResults.unsupported;
                            detailsListener.storeProductDetails(unsupported, new ArrayList<>());
                        } else {
                            // The query runs in the background with a 30000 ms timeout, and a
                            // BillingRunnable bound to the same listener goes with it. A null
                            // return is treated as failure: the client's current failure result is
                            // logged and delivered with an empty list.
                            if (billingClient.executeAsync(new QueryTask(billingClient, queryParams, detailsListener, 3), 30000L, new BillingRunnable(billingClient, detailsListener, 15), billingClient.callbackHandler()) == null) {
                                BillingResult failed = billingClient.currentFailureResult();
                                billingClient.logger.log(LogEvents.create(25, 7, failed));
                                detailsListener.storeProductDetails(failed, new ArrayList<>());
                            }
                        }
                    }
                }
            }
        }
    }
}
