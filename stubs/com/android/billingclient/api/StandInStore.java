// Stand-in for the Play Store's side of the Play Billing Library, which is not served here. It
// answers unpaid: nothing is owned until a test's own call adds to ownedPurchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StandInStore {
    /** The response code that the next connection's setup answers. */
    public static int setupResponseCode = 0;
    public static final List<SkuDetails> catalogue = new ArrayList<>();
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    private StandInStore() {
    }

    static String typeOf(String sku) {
        for (SkuDetails details : catalogue) {
            if (details.getSku().equals(sku)) {
                return details.getType();
            }
        }
        return null;
    }
}
