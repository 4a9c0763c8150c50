// Stand-in for the Play Billing Library's BillingClient, which is not served here. It talks to
// StandInStore and answers on the main looper where the library answers asynchronously.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return this.ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            int code = StandInStore.setupResponseCode;
            this.ready = code == 0;
            stateListener.onBillingSetupFinished(result(code));
        });
    }

    /**
     * The feature is ignored: once connected, every feature answers 0, while the library answers
     * per feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(this.ready ? 0 : -1);
    }

    /**
     * The owned purchases whose catalogue item is of the given type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!this.ready) {
            return new Purchase.PurchasesResult(result(-1), null);
        }
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : StandInStore.ownedPurchases) {
            if (skuType.equals(StandInStore.typeOf(purchase.getSku()))) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(result(0), purchases);
    }

    /**
     * The catalogue items of the asked type and SKUs; a missing SKU list answers 5 (developer error).
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        // The library answers -1 while the client is not connected; this answers whatever the
        // connection state.
        if (params.skus == null) {
            post(() -> responseListener.onSkuDetailsResponse(result(5), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : StandInStore.catalogue) {
            if (details.getType().equals(params.type) && params.skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        post(() -> responseListener.onSkuDetailsResponse(result(0), found));
    }

    /**
     * An owned SKU answers 7; any other answers 0, and the user then cancels the flow.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (Purchase purchase : StandInStore.ownedPurchases) {
            if (purchase.getSku().equals(params.skuDetails.getSku())) {
                return result(7);
            }
        }
        post(() -> this.listener.onPurchasesUpdated(result(1), null));
        return result(0);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : StandInStore.ownedPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        post(() -> responseListener.onAcknowledgePurchaseResponse(result(0)));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The library's build throws when no listener was set or pending purchases were not
         * enabled; this checks neither.
         */
        public BillingClient build() {
            return new BillingClient(this.listener);
        }
    }
}
