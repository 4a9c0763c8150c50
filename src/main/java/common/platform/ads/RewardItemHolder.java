package common.platform.ads;

/**
 * The reward that a rewarded ad hands out.
 */
public interface RewardItemHolder {
}
