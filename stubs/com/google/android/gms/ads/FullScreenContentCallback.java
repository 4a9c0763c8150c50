// Stand-in for the Mobile Ads SDK's FullScreenContentCallback, which is not served here.
package com.google.android.gms.ads;

/**
 * Has no onAdClicked, which the SDK's class declares.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
