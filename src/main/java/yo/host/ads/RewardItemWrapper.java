/*
 * Holds an SDK RewardItem behind the platform RewardItemHolder type so reward data can be handed
 * to platform callbacks.
 */
package yo.host.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

import common.platform.ads.RewardItemHolder;

public final class RewardItemWrapper implements RewardItemHolder {
    private final RewardItem item;

    public RewardItemWrapper(RewardItem item) {
        this.item = item;
    }
}
