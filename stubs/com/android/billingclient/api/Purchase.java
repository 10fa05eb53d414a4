// Stand-in for the billing library's purchase: one product, bought (state 1).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public final String productId;
    public final String purchaseToken;
    public boolean acknowledged;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    /** The product ids. */
    public List<String> a() {
        return Collections.singletonList(productId);
    }

    /** The purchase state: 1, bought. */
    public int b() {
        // Always 1 in this stub; the library also reports pending purchases.
        return 1;
    }
}
