/*
 * Passed to RewardedAdController.show; onUserEarnedReward receives the reward, and a failed show
 * gives an integer code.
 */
package common.platform.ads;

/**
 * Events of one shown rewarded ad.
 */
public interface RewardedAdCallback {
    void onRewardedAdOpened();

    void onRewardedAdClosed();

    void onRewardedAdFailedToShow(int code);

    void onUserEarnedReward(RewardItemHolder rewardItemHolder);
}
