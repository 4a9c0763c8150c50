/*
 * An app-open ad goes through setAdUnitId, then load with a load callback, an isLoaded check, then
 * show with a show callback; both callbacks report failures as integer codes.
 */
package common.platform.ads;

import android.app.Activity;

public interface AppOpenAdController {
    void setAdUnitId(String adUnitId);

    void load(AdRequestHolder adRequestHolder, AppOpenAdLoadCallback appOpenAdLoadCallback);

    boolean isLoaded();

    /**
     * Call only once isLoaded is true; AdsTest expects the AdMob version to throw
     * IllegalStateException otherwise.
     */
    void show(Activity activity, AppOpenAdShowCallback appOpenAdShowCallback);

    interface AppOpenAdLoadCallback {
        void onAdLoaded();

        void onAdFailedToLoad(int code);
    }

    interface AppOpenAdShowCallback {
        void onAdDismissed();

        void onAdFailedToShow(int code);
    }
}
