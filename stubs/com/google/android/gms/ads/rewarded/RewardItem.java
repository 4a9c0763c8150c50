// Stand-in for the Mobile Ads SDK's RewardItem, which is not served here: the project reads none of
// its members.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
