/*
 * Price data of one store product; getPriceAmountMicros is the price times one million, for
 * example 4990000 for 4.99.
 */
package platform.android.store.billing;

public interface BillingSkuDetails {
    String getSku();

    String getPrice();

    String getPriceCurrencyCode();

    long getPriceAmountMicros();

    String getIntroductoryPrice();
}
