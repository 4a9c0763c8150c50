/*
 * Load with RewardedAdLoadCallback2, check isLoaded, then show with RewardedAdCallback; the unit
 * id is fixed by the factory.
 */
package common.platform.ads;

import android.app.Activity;

public interface RewardedAdController {
    void load(AdRequestHolder adRequestHolder, RewardedAdLoadCallback2 callback);

    boolean isLoaded();

    void show(Activity activity, RewardedAdCallback callback);
}
