/*
 * Manages a Google Play Billing connection: it connects on demand, loads SKU details and owned
 * purchases, launches purchase flows and acknowledges verified purchases. Code that needs the
 * connection goes through startSetup, which queues SetupCallback objects until the client's setup
 * listener hands one response code to all of them. SkuDetailsTask fills the shared SKU cache and
 * launchPurchaseFlow reads it, so details for a SKU must be requested before that SKU can be
 * bought. Purchase results from both the purchase flow and refreshPurchases pass through
 * onPurchasesUpdated, which appends verified purchases and then signals listeners.
 */
package yo.host.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import platform.android.RsSystemContext;
import platform.android.event.Signal;
import platform.android.store.billing.BillingPurchase;
import platform.android.store.billing.BillingService;
import platform.android.store.billing.BillingSkuDetails;
import rs.lib.mp.ErrorReporter;
import rs.lib.mp.RsError;
import rs.lib.mp.event.Event;
import rs.lib.mp.locale.Localization;
import rs.lib.mp.task.Task;

public final class BillingManager implements PurchasesUpdatedListener, BillingService {
    public static final Companion Companion = new Companion();
    private final BillingClient billingClient;
    /**
     * True from startConnection until onBillingSetupFinished, so that several startSetup calls
     * made in that window open only one connection.
     */
    private boolean connecting;
    /**
     * Dispatched with a null payload after every successful purchases update; listeners read the
     * new state through getPurchases.
     */
    private final Signal<Event> listeners;
    private final BillingClientStateListener connectionListener;
    /**
     * Setup callbacks waiting for the current connection attempt; each one is run once and then
     * the list is swapped for a new empty one.
     */
    private ArrayList<SetupCallback> pendingCallbacks;
    /**
     * Holds only purchases whose signature verified and whose state is purchased; getPurchases
     * hands out this same list, not a copy.
     */
    private final List<BillingPurchase> purchases;
    /**
     * SKU detail cache with at most one entry per SKU string, because storeSkuDetails replaces a
     * matching entry instead of adding a second one.
     */
    private final List<BillingSkuDetails> skuDetailsList;
    /**
     * Set to -1 until the first setup attempt reports its response code.
     */
    private int setupResponseCode;

    public BillingManager() {
        this.listeners = new Signal<>();
        this.pendingCallbacks = new ArrayList<>();
        this.purchases = new ArrayList<>();
        this.skuDetailsList = new ArrayList<>();
        this.setupResponseCode = -1;
        Log.d("GoogleBillingManager", "Creating Billing client.");
        // Registering this object as the listener makes the client deliver purchase flow results
        // to onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(RsSystemContext.Companion.geti().getContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        this.connectionListener = new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                // Cleared before the callbacks run, so a later startSetup can open a new
                // connection if this attempt failed.
                BillingManager.this.connecting = false;
                Log.d("GoogleBillingManager", "Setup finished. Response code: " + responseCode + ", debugMessage: " + debugMessage);
                BillingManager.this.setupResponseCode = responseCode;
                // Every queued callback gets the same response code, whether it is success or
                // failure; each callback decides what to do with it.
                int lastIndex = BillingManager.this.pendingCallbacks.size() - 1;
                for (int index = 0; index <= lastIndex; index++) {
                    SetupCallback callback = BillingManager.this.pendingCallbacks.get(index);
                    if (callback == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    callback.onSetupFinished(responseCode);
                }
                // A new list makes sure callbacks already run here are not run again after the
                // next setup.
                BillingManager.this.pendingCallbacks = new ArrayList<>();
            }

            // A disconnect changes no fields; the next runWhenConnected or startSetup sees
            // isReady() return false and connects again.
            @Override
            public void onBillingServiceDisconnected() {
            }
        };
    }

    /**
     * Runs the action at once when the client is ready, otherwise after setup; RunnableCallback
     * skips the action if setup fails, so callers get no error in that case.
     */
    private final void runWhenConnected(Runnable runnable) {
        if (this.billingClient.isReady()) {
            runnable.run();
        } else {
            startSetup(new RunnableCallback(runnable));
        }
    }

    /**
     * Linear search that returns the first index whose SKU equals the given one, or -1; sku must
     * not be null because equals is called on it.
     */
    private final int indexOfSku(List<? extends BillingSkuDetails> list, String sku) {
        int index = 0;
        for (BillingSkuDetails details : list) {
            if (sku.equals(details.getSku())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void startPurchase(final Activity activity, final int requestCode, final String skuId, ArrayList<String> oldSkus, final String billingType) {
        // The purchase flow starts only after the connection is ready; with a failed setup nothing
        // is launched.
        runWhenConnected(new Runnable() {
            @Override
            public final void run() {
                BillingManager.this.launchPurchaseFlow(skuId, activity);
            }
        });
    }

    /**
     * Requires skuId to be in the SKU cache already; if it is not, the SKU and the cache contents
     * go to the error reporter and an IllegalStateException is thrown.
     */
    private final void launchPurchaseFlow(String skuId, Activity activity) {
        Log.d("GoogleBillingManager", "Launching in-app purchase flow. Replace old SKU? ");
        int indexOfSku = indexOfSku(this.skuDetailsList, skuId);
        if (indexOfSku == -1) {
            ErrorReporter.Companion.putString("skuId", skuId);
            ErrorReporter.Companion.putString("mySkuDetailsList", this.skuDetailsList.toString());
            throw new IllegalStateException("skuId not found in mySkuDetailsList");
        }
        BillingSkuDetails skuDetails = this.skuDetailsList.get(indexOfSku);
        // The cast holds for entries added by storeSkuDetails, which wraps every native SkuDetails
        // in GoogleSkuDetails.
        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                .setSkuDetails(((GoogleSkuDetails) skuDetails).getNativeDetails())
                .build();
        // Only the launch result is checked here; the outcome of the purchase itself arrives later
        // in onPurchasesUpdated.
        int responseCode = this.billingClient.launchBillingFlow(activity, purchaseParams).getResponseCode();
        if (responseCode != 0) {
            ErrorReporter.Companion.putInt("responseCode", responseCode);
            // Code 7 gets an extra "item already owned" tag before the failure is reported; every
            // other non-zero code is reported without one.
            if (responseCode == 7) {
                ErrorReporter.Companion.putString("cause", "item already owned");
            }
            ErrorReporter.Companion.report(new IllegalStateException("launchBillingFlow failed"));
        }
    }

    /**
     * When the client is ready the callback runs at once, synchronously, with 0; otherwise it is
     * queued. For example, two calls before setup ends queue two callbacks but open one
     * connection, and both get the same code.
     */
    private final void startSetup(SetupCallback setupCallback) {
        Log.d("GoogleBillingManager", "Starting setup.");
        if (this.billingClient.isReady()) {
            setupCallback.onSetupFinished(0);
            return;
        }
        this.pendingCallbacks.add(setupCallback);
        if (!this.connecting) {
            this.connecting = true;
            this.billingClient.startConnection(this.connectionListener);
        }
    }

    public boolean isSubscriptionSupported() {
        // Response code 0 means the device supports subscriptions; any other code is logged and
        // counted as unsupported.
        int responseCode = this.billingClient.isFeatureSupported("subscriptions").getResponseCode();
        if (responseCode != 0) {
            Log.w("GoogleBillingManager", "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * Queries owned in-app items, plus subscriptions when supported, merges them into one list
     * and, if the in-app query succeeded, rebuilds the purchases list from it.
     */
    private final void refreshPurchases() {
        long currentTimeMillis = System.currentTimeMillis();
        Purchase.PurchasesResult purchasesResult = this.billingClient.queryPurchases("inapp");
        Log.i("GoogleBillingManager", "Querying purchases elapsed time: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
        List<Purchase> purchasesList = purchasesResult.getPurchasesList();
        // An empty list stands in for a null result so subscriptions can still be added to it.
        if (purchasesList == null) {
            purchasesList = new ArrayList<>();
        }
        // When subscriptions are supported, an in-app query error is not logged here; the
        // response-code check below still stops the refresh in that case.
        if (isSubscriptionSupported()) {
            Purchase.PurchasesResult subscriptionsResult = this.billingClient.queryPurchases("subs");
            List<Purchase> subscriptionsList = subscriptionsResult.getPurchasesList();
            Log.i("GoogleBillingManager", "Querying subscriptions result code: " + subscriptionsResult.getResponseCode());
            // A failed subscription query leaves only the in-app results, which still replace the
            // purchases list.
            if (subscriptionsResult.getResponseCode() == 0 && subscriptionsList != null) {
                purchasesList.addAll(subscriptionsList);
            } else if (subscriptionsResult.getResponseCode() != -1) {
                // A disconnected service (-1) is not reported
                Log.e("GoogleBillingManager", "Got an error response trying to query subscription purchases");
                ErrorReporter.Companion.putInt("responseCode", subscriptionsResult.getResponseCode());
                ErrorReporter.Companion.putString("Purchases and subscriptions elapsed time", (System.currentTimeMillis() - currentTimeMillis) + "ms");
                ErrorReporter.Companion.report(new RuntimeException("Got an error response trying to query subscription purchases"));
            }
        } else if (purchasesResult.getResponseCode() == 0) {
            Log.i("GoogleBillingManager", "Skipped subscription purchases query since they are not supported");
        } else {
            Log.w("GoogleBillingManager", "requestPurchases() got an error response, code=" + purchasesResult.getResponseCode());
            ErrorReporter.Companion.putInt("responseCode", purchasesResult.getResponseCode());
            ErrorReporter.Companion.report(new RuntimeException("requestPurchases() got an error response"));
        }
        // A failed in-app query leaves the previous purchases in place and dispatches nothing to
        // listeners.
        if (purchasesResult.getResponseCode() != 0) {
            return;
        }
        Log.d("GoogleBillingManager", "Query inventory was successful.");
        // Cleared first because onPurchasesUpdated only appends, so afterwards the list holds only
        // what this query returned.
        this.purchases.clear();
        // A synthetic OK result sends the merged list through the same verification and
        // acknowledgement path as a live purchase flow.
        BillingResult okResult = BillingResult.newBuilder().setResponseCode(0).build();
        onPurchasesUpdated(okResult, purchasesList);
    }

    /**
     * Merges incoming details into the cache by SKU; a null list changes nothing. For example, a
     * cache of [a, b] and input [b2, c] give [a, b2, c].
     */
    private final void storeSkuDetails(List<? extends SkuDetails> list) {
        if (list == null) {
            return;
        }
        for (SkuDetails skuDetails : list) {
            BillingSkuDetails details = new GoogleSkuDetails(skuDetails);
            String sku = details.getSku();
            int indexOfSku = indexOfSku(this.skuDetailsList, sku);
            if (indexOfSku != -1) {
                this.skuDetailsList.set(indexOfSku, details);
            } else {
                this.skuDetailsList.add(details);
            }
        }
    }

    @Override
    public Task requestSubscriptionDetails(ArrayList<String> subSkus) {
        // The returned Task does not connect or query until it is started, which runs doStart.
        return new SkuDetailsTask(this, "subs", subSkus);
    }

    @Override
    public List<BillingSkuDetails> getSkuDetailsList() {
        return this.skuDetailsList;
    }

    @Override
    public void loadPurchases() {
        // Purchases are refreshed only when setup reports 0; on any other code the call does
        // nothing.
        startSetup(new SetupCallback() {
            @Override
            public void onSetupFinished(int responseCode) {
                if (responseCode == 0) {
                    BillingManager.this.refreshPurchases();
                }
            }
        });
    }

    @Override
    public Signal<Event> getOnPurchasesUpdated() {
        return this.listeners;
    }

    @Override
    public List<BillingPurchase> getPurchases() {
        return this.purchases;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<? extends Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            if (list != null) {
                for (Purchase purchase : list) {
                    String originalJson = purchase.getOriginalJson();
                    String signature = purchase.getSignature();
                    if (!verifySignature(originalJson, signature)) {
                        Log.i("GoogleBillingManager", "Got a nativePurchase: " + purchase + "; but signature is bad. Skipped.");
                        ErrorReporter.Companion.putString("sku", purchase.getSku());
                        ErrorReporter.Companion.putString("orderId", purchase.getOrderId());
                        ErrorReporter.Companion.report(new SecurityException("Signature is bad"));
                    } else {
                        Log.d("GoogleBillingManager", "Got a verified purchase: " + purchase);
                        if (purchase.getPurchaseState() == 1) {
                            if (!purchase.isAcknowledged()) {
                                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                                // Acknowledgement runs asynchronously; the purchase is added below
                                // without waiting for its result.
                                this.billingClient.acknowledgePurchase(params, result -> onAcknowledged(result));
                            }
                            try {
                                // A JSONException from BillingPurchase skips only that purchase
                                // after reporting it; the loop goes on with the rest.
                                this.purchases.add(new BillingPurchase(originalJson, signature));
                            }
                            catch (JSONException e) {
                                ErrorReporter.Companion.report(e);
                            }
                        }
                    }
                }
            }
            // Listeners are signalled even when the list is null or every purchase was skipped.
            getOnPurchasesUpdated().dispatch(null);
        } else if (responseCode != 1) {
            Log.w("GoogleBillingManager", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
        } else {
            Log.i("GoogleBillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        }
    }

    // The acknowledgement result is not used
    private static final void onAcknowledged(BillingResult billingResult) {
    }

    /**
     * Returns true only when the verifier accepts the signature; an IOException is logged and
     * counts as a bad signature.
     */
    private final boolean verifySignature(String str, String str2) {
        // Refuses to run with the template key
        if ("YOUR_BASE64_ENCODED_PUBLIC_KEY".contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY");
        }
        boolean verified = false;
        try {
            verified = SignatureVerifier.INSTANCE.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY",
                    str, str2);
        }
        catch (IOException e) {
            Log.e("GoogleBillingManager", "Got an exception trying to validate a purchase: " + e);
        }
        return verified;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Gets the setup response code; 0 means the client is connected.
     */
    interface SetupCallback {
        void onSetupFinished(int responseCode);
    }

    /**
     * Task that connects, queries details for its SKUs of one item type, stores them in the
     * manager's cache, then finishes. It checks for cancellation after setup and again after the
     * query, so a cancelled task stores nothing.
     */
    private final static class SkuDetailsTask extends Task {
        private int responseCode;
        private List<? extends SkuDetails> skuDetailsResult;
        /**
         * A non-zero setup code ends the task with a "noConnection" error instead of querying.
         */
        private final BillingManager.SetupCallback setupCallback = new SetupCallback() {
            @Override
            public void onSetupFinished(int responseCode) {
                if (SkuDetailsTask.this.isCancelled()) {
                    return;
                }
                if (responseCode != 0) {
                    RsError error = new RsError("noConnection", Localization.translate("No connection"));
                    error.setInternalMessage("responseCode=" + responseCode + ", connection error");
                    SkuDetailsTask.this.errorFinish(error);
                    return;
                }
                SkuDetailsTask.this.querySkuDetails();
            }
        };
        private BillingManager manager;
        private final String itemType;
        private final List<String> skuList;

        public SkuDetailsTask(BillingManager billingManager, String itemType, List<String> skuList) {
            super();
            this.manager = billingManager;
            this.itemType = itemType;
            this.skuList = skuList;
        }

        @Override
        protected void doStart() {
            // If the client is already ready, startSetup calls the callback synchronously, so the
            // query can start during doStart.
            this.manager.startSetup(this.setupCallback);
        }

        private final void querySkuDetails() {
            SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
            skuDetailsParamsBuilder.setSkusList(this.skuList).setType(this.itemType);
            // The query is asynchronous; its result comes back through onSkuDetailsResponse.
            this.manager.billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                    (billingResult, list) -> onSkuDetailsResponse(billingResult, list));
        }

        private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
            int responseCode = billingResult.getResponseCode();
            if (isCancelled()) {
                return;
            }
            this.responseCode = responseCode;
            this.skuDetailsResult = list;
            if (responseCode != 0) {
                RsError error = new RsError("error", Localization.translate("error"));
                error.setInternalMessage("responseCode=" + responseCode);
                errorFinish(error);
                return;
            }
            // The details are stored before done(), so the cache already holds them when the task
            // finishes.
            this.manager.storeSkuDetails(list);
            done();
        }
    }
}
