// Stand-in for the Play Billing Library's SkuDetails, which is not served here: it reads Play's
// JSON for a product.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final JSONObject json;

    /**
     * The library rejects JSON lacking a product id or type; this accepts any object.
     */
    public SkuDetails(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return this.json.optString("productId");
    }

    public String getType() {
        return this.json.optString("type");
    }

    public String getPrice() {
        return this.json.optString("price");
    }

    public long getPriceAmountMicros() {
        return this.json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return this.json.optString("price_currency_code");
    }

    public String getIntroductoryPrice() {
        return this.json.optString("introductoryPrice");
    }
}
