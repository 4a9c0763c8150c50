// Stand-in for the Mobile Ads SDK's RewardedAd, which is not served here: the reward is handed to
// the listener right after the impression.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAdServer;

public final class RewardedAd extends FullScreenAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        StandInAdServer.serve(adUnitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    /**
     * The activity goes unused here, while the SDK shows the ad over it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showOnce(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
