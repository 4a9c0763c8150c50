// Stand-in for what the Mobile Ads SDK's full-screen ads share, which is not served here. show()
// tells the callback set at that moment that the ad showed and made an impression, and posts the
// dismissal to the main looper, for the callback set when it runs; the same ad shown again fails
// to show with code 1.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad once; afterImpression runs after the impression, as a reward would.
     */
    protected final void showOnce(Runnable afterImpression) {
        FullScreenContentCallback callback = this.callback;
        if (this.shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            }
            return;
        }
        this.shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        afterImpression.run();
        // Dismissal comes on the next main-looper turn without any user action, unlike the SDK,
        // where it follows the user closing the ad.
        StandInAdServer.post(() -> {
            if (this.callback != null) {
                this.callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
