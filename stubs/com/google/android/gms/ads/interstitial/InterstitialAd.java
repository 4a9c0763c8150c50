// Stand-in for the Mobile Ads SDK's InterstitialAd, which is not served here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandInAdServer;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        StandInAdServer.serve(adUnitId, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    /**
     * The activity goes unused here, while the SDK shows the ad over it.
     */
    public void show(Activity activity) {
        showOnce(() -> {
        });
    }
}
