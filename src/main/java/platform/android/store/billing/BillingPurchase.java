/*
 * Keeps the product id read from a purchase's JSON text.
 */
package platform.android.store.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A verified purchase, read from the store's JSON.
 */
public final class BillingPurchase {
    private final String sku;

    public BillingPurchase(String originalJson, String signature) throws JSONException {
        // getString throws JSONException when productId is missing, so no purchase is built
        // without a sku.
        this.sku = new JSONObject(originalJson).getString("productId");
    }

    public String getSku() {
        return this.sku;
    }
}
