/*
 * Builds price text for subscription offers: a yearly price in micros shown as a monthly amount in
 * the SKU's currency, and the percentage saved by the yearly price compared with the monthly one.
 */
package yo.host.billing;

import java.text.NumberFormat;
import java.util.Currency;

import kotlin.math.MathKt;

import platform.android.store.billing.BillingSkuDetails;

import rs.lib.mp.ErrorReporter;
import rs.lib.mp.locale.Localization;

public final class PriceFormatter {
    public static final PriceFormatter INSTANCE = new PriceFormatter();

    private PriceFormatter() {
    }

    /**
     * Converts micros to a monthly amount. For example, 120,000,000 micros a year gives 10.0 a
     * month, so no fraction digits are requested; 119,880,000 gives 9.99, which allows two.
     */
    public static final String formatPricePerMonth(BillingSkuDetails skuDetails, long yearlyPriceMicros) {
        Currency currency = Currency.getInstance("USD");
        String currencyCode = skuDetails.getPriceCurrencyCode();
        try {
            currency = Currency.getInstance(currencyCode);
        } catch (IllegalArgumentException unused) {
            // Unknown currency codes fall back to USD
        }
        double yearlyPrice = yearlyPriceMicros;
        double monthlyPrice = (yearlyPrice / 12.0d) / 1000000.0d;
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        currencyInstance.setMaximumFractionDigits(2);
        if (monthlyPrice >= 10.0d) {
            currencyInstance.setMaximumFractionDigits(0);
        }
        currencyInstance.setCurrency(currency);
        String format = currencyInstance.format(monthlyPrice);
        // Only a three-letter code followed directly by another character is changed; for example,
        // "CHF12" becomes "CHF 12". The replace call acts on every occurrence of the code.
        int index = format.indexOf(currencyCode);
        // Separates a three-letter currency code from the amount that follows it
        if (index != -1 && currencyCode.length() == 3 && currencyCode.length() + index < format.length() && format.charAt(index + currencyCode.length()) != ' ') {
            return format.replace(currencyCode, currencyCode + " ");
        }
        return format;
    }

    /**
     * Computes (monthly − yearly/12) / monthly × 100 and rounds it. For example, 4,990,000 monthly
     * and 35,990,000 yearly give (4,990,000 − 2,999,166.7) / 4,990,000 ≈ 39.9, shown as 40%. A
     * zero monthly price is reported and returns an empty string.
     */
    public static final String formatMonthlyDiscount(BillingSkuDetails monthSkuDetails, long yearlyPriceMicros) {
        long monthlyPriceMicros = monthSkuDetails.getPriceAmountMicros();
        if (monthlyPriceMicros == 0) {
            ErrorReporter.Companion.report(new IllegalStateException("monthlyPriceMicros is 0"));
            return "";
        }
        double yearlyPrice = yearlyPriceMicros;
        double monthlyPrice = monthlyPriceMicros;
        double discount = ((monthlyPrice - (yearlyPrice / 12.0d)) / monthlyPrice) * 100.0d;
        if (Double.isNaN(discount)) {
            ErrorReporter.Companion.report(new IllegalStateException("discount is NaN"));
            return "";
        }
        return Localization.format("Save {0}%", String.valueOf(MathKt.roundToInt(discount)));
    }
}
