/*
 * Callbacks taken by BannerAdController, InterstitialAdController and AdLoaderBuilder; a failed
 * load passes a numeric code with a message.
 */
package common.platform.ads;

/**
 * Events of a banner, an interstitial or a native ad loader.
 */
public interface AdEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code, String message);

    void onAdImpression();

    void onAdLoaded();

    void onAdOpened();
}
