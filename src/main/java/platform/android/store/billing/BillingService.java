/*
 * Store operations: requestSubscriptionDetails returns a Task whose results, once it is started
 * and finished, are read from getSkuDetailsList; loadPurchases refreshes getPurchases, and Example
 * listens on getOnPurchasesUpdated for the result.
 */
package platform.android.store.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import platform.android.event.Signal;
import rs.lib.mp.event.Event;
import rs.lib.mp.task.Task;

/**
 * The app's store: subscription details, the purchase flow and the purchases owned.
 */
public interface BillingService {
    void handleIntent(Intent intent);

    /**
     * billingType is the store's product type, "subs" in Example.
     */
    void startPurchase(Activity activity, int requestCode, String skuId, ArrayList<String> oldSkus, String billingType);

    Task requestSubscriptionDetails(ArrayList<String> subSkus);

    List<BillingSkuDetails> getSkuDetailsList();

    void loadPurchases();

    Signal<Event> getOnPurchasesUpdated();

    List<BillingPurchase> getPurchases();
}
