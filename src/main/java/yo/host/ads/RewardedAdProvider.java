/*
 * Loads and shows a rewarded ad for a unit id fixed at construction. The load callback either
 * stores the ad and sets loaded, or clears both and reports the error code. show() attaches a
 * full-screen callback that relays open, close and failure events. It then shows the stored ad and
 * forwards each earned reward in a RewardItemWrapper. Unlike the app-open and interstitial
 * providers, show() with no stored ad returns quietly instead of throwing.
 */
package yo.host.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import common.platform.ads.AdRequestHolder;
import common.platform.ads.RewardedAdCallback;
import common.platform.ads.RewardedAdController;
import common.platform.ads.RewardedAdLoadCallback2;
import rs.lib.mp.Logger;

public final class RewardedAdProvider implements RewardedAdController {
    private final Activity activity;
    private final String unitId;
    /**
     * Null until a load succeeds, and null again after a failed load or a dismissal.
     */
    private RewardedAd rewardedAd;
    private boolean loaded;

    public RewardedAdProvider(Activity activity, String adUnitId) {
        this.activity = activity;
        this.unitId = adUnitId;
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public void load(AdRequestHolder adRequestHolder, RewardedAdLoadCallback2 callback) {
        // Loading uses the activity given at construction; show uses the activity passed to it.
        RewardedAd.load(this.activity, this.unitId,
            (AdRequest) adRequestHolder.getAdRequest(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load drops the stored ad and the loaded flag, so show() does nothing
                    // until a later load succeeds.
                    RewardedAdProvider.this.loaded = false;
                    RewardedAdProvider.this.rewardedAd = null;
                    callback.onRewardedAdFailedToLoad(loadAdError.getCode());
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    RewardedAdProvider.this.loaded = true;
                    RewardedAdProvider.this.rewardedAd = rewardedAd;
                    callback.onRewardedAdLoaded();
                }
            });
    }

    @Override
    public void show(Activity activity, RewardedAdCallback callback) {
        RewardedAd currentAd = this.rewardedAd;
        // With no stored ad, both null checks fail and the method returns without calling any
        // callback.
        if (currentAd != null) {
            currentAd
                .setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal clears the ad and the loaded flag, so each ad is shown once.
                        RewardedAdProvider.this.loaded = false;
                        RewardedAdProvider.this.rewardedAd = null;
                        callback.onRewardedAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Logger.log("onAdFailedToShowFullScreenContent(), adError=" + adError);
                        // A null error is reported as code 0; a failed show leaves the ad stored
                        // and loaded set.
                        callback.onRewardedAdFailedToShow(adError != null ? adError.getCode() : 0);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        callback.onRewardedAdOpened();
                    }
                });
        }
        RewardedAd adToShow = this.rewardedAd;
        if (adToShow != null) {
            adToShow
                .show(activity, reward -> {
                    // Each reward the SDK reports is wrapped before it reaches the platform
                    // callback.
                    callback.onUserEarnedReward(new RewardItemWrapper(reward));
                });
        }
    }
}
