// Stand-in for the Play Billing Library's Purchase, which is not served here: it reads Play's JSON
// for a purchase.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses Play's purchase JSON once in the constructor, throwing JSONException on malformed text;
 * getters read fields from it, a missing string field giving an empty string, and the acknowledged
 * flag is read once into a package-visible field.
 */
public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;
    boolean acknowledged;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
        this.acknowledged = this.json.optBoolean("acknowledged");
    }

    public String getOriginalJson() {
        return this.originalJson;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getSku() {
        return this.json.optString("productId");
    }

    public String getOrderId() {
        return this.json.optString("orderId");
    }

    public String getPurchaseToken() {
        return this.json.optString("purchaseToken");
    }

    /**
     * Play's state 0 is PURCHASED (1) and 4 is PENDING (2); any other is UNSPECIFIED (0).
     */
    public int getPurchaseState() {
        switch (this.json.optInt("purchaseState", -1)) {
            case 0:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    public boolean isAcknowledged() {
        return this.acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + this.originalJson;
    }

    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return this.billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return this.purchasesList;
        }
    }
}
