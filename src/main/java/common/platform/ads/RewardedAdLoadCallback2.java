/*
 * Reports how RewardedAdController.load ended: loaded, or failed with an integer code.
 */
package common.platform.ads;

public interface RewardedAdLoadCallback2 {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(int code);
}
