/*
 * Loads and shows one interstitial ad at a time for a fixed activity and reports events to an
 * optional platform AdEventListener. load() marks the provider as loading, and the SDK callback
 * hands the result to handleLoadedAd or handleLoadError, which update the flags and notify the
 * listener. show() attaches a full-screen callback that relays open, impression and close events,
 * then displays the stored ad. setAdUnitId must come before load, and a successful load before
 * show.
 */
package yo.host.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import common.platform.ads.AdEventListener;
import common.platform.ads.AdRequestHolder;
import common.platform.ads.InterstitialAdController;
import rs.lib.mp.Logger;

public final class InterstitialAdProvider implements InterstitialAdController {
    /**
     * Last successfully loaded ad; cleared as soon as it is shown.
     */
    private InterstitialAd ad;
    /**
     * May be null; each notification checks for null before calling it.
     */
    private AdEventListener listener;
    private boolean loading;
    private boolean loaded;
    private final Activity activity;
    /**
     * Null until setAdUnitId is called; getAdUnitId throws while it stays null.
     */
    public String adUnitId;

    public InterstitialAdProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void load(AdRequestHolder adRequestHolder) {
        // Only loading is set here; loaded and ad keep their values from any earlier load until
        // the new result arrives.
        loading = true;
        InterstitialAd.load(activity, getAdUnitId(),
            (AdRequest) adRequestHolder.getAdRequest(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The SDK callbacks only delegate, so all load state changes happen in
                    // handleLoadedAd and handleLoadError.
                    InterstitialAdProvider.this.handleLoadedAd(interstitialAd);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    InterstitialAdProvider.this.handleLoadError(loadAdError);
                }
            });
    }

    @Override
    public void setListener(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    public AdEventListener getListener() {
        return this.listener;
    }

    public String getAdUnitId() {
        if (this.adUnitId != null) {
            return this.adUnitId;
        }
        // Thrown when load runs before setAdUnitId has supplied a unit id.
        throw new IllegalStateException("adUnitId has not been initialized");
    }

    /**
     * Clears loading but leaves loaded and ad as they were. Codes 0 to 3 map to a short message,
     * and any other code, e.g. 8, is reported with an empty message.
     */
    public final void handleLoadError(LoadAdError loadAdError) {
        this.loading = false;
        String message = "";
        if (loadAdError.getCode() == 0) {
            message = "Internal error";
        } else if (loadAdError.getCode() == 1) {
            message = "Invalid request";
        } else if (loadAdError.getCode() == 2) {
            message = "Network Error";
        } else if (loadAdError.getCode() == 3) {
            message = "No fill";
        }
        AdEventListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToLoad(loadAdError.getCode(), message);
        }
    }

    /**
     * The ad is stored and loaded set before the listener is told, so a listener that calls show()
     * from onAdLoaded finds the ad.
     */
    public final void handleLoadedAd(InterstitialAd interstitialAd) {
        this.loading = false;
        this.loaded = true;
        this.ad = interstitialAd;
        AdEventListener listener = getListener();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void show() {
        InterstitialAd interstitialAd = this.ad;
        // The local copy keeps the null check, the callback and the show on the same ad object.
        if (interstitialAd != null) {
            interstitialAd
                .setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Detaching the callback on dismissal stops this ad's later full-screen
                        // events from reaching the listener.
                        interstitialAd.setFullScreenContentCallback(null);
                        AdEventListener listener = getListener();
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show is only logged; the listener is not told, and ad and
                        // loaded stay set.
                        Logger.log("onAdFailedToShowFullScreenContent(), adError=" + adError);
                    }

                    @Override
                    public void onAdImpression() {
                        AdEventListener listener = getListener();
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdEventListener listener = getListener();
                        if (listener != null) {
                            listener.onAdOpened();
                        }
                        // With the ad dropped, a second show() throws until another load completes;
                        // the callback stays attached until the dismissal.
                        InterstitialAdProvider.this.ad = null;
                        InterstitialAdProvider.this.loaded = false;
                    }
                });
            interstitialAd.show(this.activity);
            return;
        }
        // Reached when show runs with no stored ad, e.g. before any load succeeds or after the
        // last ad was already shown.
        throw new IllegalStateException("Required value was null.");
    }
}
