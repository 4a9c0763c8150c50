/*
 * Wraps the AppOpenAd API. load() requests an ad for the configured unit id, and its SDK callback
 * stores the ad and the load time and updates the flags. isLoaded() reports the result, and show()
 * displays the stored ad in a given activity. State lives in plain fields changed only by these
 * calls and the SDK callbacks, so setAdUnitId should come before load, and a successful load
 * before show. Load and show outcomes reach the platform callbacks as integer error codes, not SDK
 * objects.
 */
package yo.host.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import common.platform.ads.AdRequestHolder;
import common.platform.ads.AppOpenAdController;
import rs.lib.mp.Clock;

/**
 * Loads and shows a single app-open ad; loading and loaded describe only the most recent load
 * request, and dismissing the shown ad clears loaded.
 */
public final class AppOpenAdProvider implements AppOpenAdController {
    private final Context context;
    private boolean loaded;

    /**
     * Empty until setAdUnitId is called; load passes whatever is here to the SDK without checking
     * it.
     */
    private String adUnitId = "";
    private AppOpenAd ad;
    private boolean loading;
    private long loadTime;

    public AppOpenAdProvider(Context context) {
        this.context = context;
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void load(
            AdRequestHolder adRequestHolder, AppOpenAdController.AppOpenAdLoadCallback appOpenAdLoadCallback) {
        // Both flags are reset before the request, so a pending load never reports an earlier ad
        // as loaded; the ad field itself is left as it was.
        this.loading = true;
        this.loaded = false;
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AppOpenAdProvider.this.loading = false;
                AppOpenAdProvider.this.loaded = false;
                // Only the numeric error code goes to the platform callback; the SDK error object
                // stays here.
                appOpenAdLoadCallback.onAdFailedToLoad(loadAdError.getCode());
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                AppOpenAdProvider.this.loading = false;
                AppOpenAdProvider.this.loaded = true;
                AppOpenAdProvider.this.ad = appOpenAd;
                AppOpenAdProvider.this.loadTime = Clock.now();
                appOpenAdLoadCallback.onAdLoaded();
            }
        };
        // 1 = portrait orientation
        AppOpenAd.load(this.context, getAdUnitId(),
            (AdRequest) adRequestHolder.getAdRequest(), 1,
            loadCallback);
    }

    @Override
    public void show(Activity activity, AppOpenAdController.AppOpenAdShowCallback appOpenAdShowCallback) {
        // The field is copied to a local so that the null check, the callback setup and the show
        // all use the same ad object.
        AppOpenAd appOpenAd = this.ad;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dismissal clears the ad and the loaded flag, so each loaded ad is shown once.
                    AppOpenAdProvider.this.ad = null;
                    AppOpenAdProvider.this.loaded = false;
                    appOpenAdShowCallback.onAdDismissed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show leaves ad and loaded unchanged, so the same ad remains
                    // available to show again.
                    appOpenAdShowCallback.onAdFailedToShow(adError.getCode());
                }
            });
            appOpenAd.show(activity);
            return;
        }
        // Reached when show runs before any successful load or after the loaded ad was dismissed.
        throw new IllegalStateException("nativeAd is null");
    }

    /**
     * Returns the empty string if setAdUnitId was never called.
     */
    public String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }
}
