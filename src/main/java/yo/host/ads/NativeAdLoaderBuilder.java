/*
 * Configures a native-ad AdLoader through the fluent platform AdLoaderBuilder interface.
 * withAdListener adapts SDK ad events to a platform AdEventListener, and withNativeAdListener
 * wraps each delivered NativeAd in a NativeAdWrapper and sets the native ad options. build wraps
 * the resulting loader in an AdLoaderWrapper. Both with-methods return this, so they can be
 * chained before build.
 */
package yo.host.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import common.platform.ads.AdEventListener;
import common.platform.ads.AdLoaderBuilder;
import common.platform.ads.AdLoaderHandle;
import common.platform.ads.OnNativeAdLoadedListener;

public final class NativeAdLoaderBuilder implements AdLoaderBuilder {
    private final AdLoader.Builder builder;

    public NativeAdLoaderBuilder(Context context, String adUnitId) {
        // The unit id is fixed here, so every loader built from this builder requests the same
        // unit.
        this.builder = new AdLoader.Builder(context, adUnitId);
    }

    @Override
    public AdLoaderBuilder withAdListener(AdEventListener onLoaderListener) {
        this.builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                onLoaderListener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                onLoaderListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only the error code is passed on; the message is always empty here, unlike the
                // banner and interstitial providers.
                onLoaderListener.onAdFailedToLoad(loadAdError.getCode(), "");
            }


            @Override
            public void onAdImpression() {
                onLoaderListener.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                onLoaderListener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                onLoaderListener.onAdOpened();
            }
        });
        return this;
    }

    @Override
    public AdLoaderBuilder withNativeAdListener(OnNativeAdLoadedListener onNativeAdLoadedListener) {
        // Options turn on custom mute-this-ad requests and set the AdChoices placement to 1; each
        // loaded ad reaches the listener wrapped, never as the raw SDK object.
        this.builder.forNativeAd(nativeAd -> {
            onNativeAdLoadedListener.onNativeAdLoaded(new NativeAdWrapper(nativeAd));
        }).withNativeAdOptions(new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).setAdChoicesPlacement(1).build());
        return this;
    }

    @Override
    public AdLoaderHandle build() {
        // Callers load requests through the returned handle, not through this builder.
        return new AdLoaderWrapper(this.builder.build());
    }
}
