/*
 * Wraps a Play Billing SkuDetails so it can be used as a BillingSkuDetails, with each getter
 * forwarding to the wrapped object.
 */
package yo.host.billing;

import com.android.billingclient.api.SkuDetails;

import platform.android.store.billing.BillingSkuDetails;

public final class GoogleSkuDetails implements BillingSkuDetails {
    private final SkuDetails nativeDetails;

    public GoogleSkuDetails(SkuDetails skuDetails) {
        this.nativeDetails = skuDetails;
    }

    /**
     * BillingManager casts cached entries back to this type and passes the native object to
     * BillingFlowParams when launching a purchase.
     */
    public final SkuDetails getNativeDetails() {
        return this.nativeDetails;
    }

    @Override
    public String getPrice() {
        return this.nativeDetails.getPrice();
    }

    @Override
    public String getPriceCurrencyCode() {
        return this.nativeDetails.getPriceCurrencyCode();
    }

    @Override
    public long getPriceAmountMicros() {
        return this.nativeDetails.getPriceAmountMicros();
    }

    @Override
    public String getSku() {
        return this.nativeDetails.getSku();
    }

    @Override
    public String getIntroductoryPrice() {
        return this.nativeDetails.getIntroductoryPrice();
    }
}
