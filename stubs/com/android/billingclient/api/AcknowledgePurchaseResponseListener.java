// Stand-in for the Play Billing Library's AcknowledgePurchaseResponseListener, which is not served
// here.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
