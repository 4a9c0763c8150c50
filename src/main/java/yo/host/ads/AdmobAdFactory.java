/*
 * Implements AdFactory for the Mobile Ads SDK. Each method returns a new adapter object, so
 * callers get independent controllers. The only SDK types built directly here are AdSize for
 * banners and NativeAdView for native layouts.
 */
package yo.host.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAdView;

import common.platform.ads.AdFactory;
import common.platform.ads.AdLoaderBuilder;
import common.platform.ads.AdRequestBuilder;
import common.platform.ads.AdSizeHolder;
import common.platform.ads.AppOpenAdController;
import common.platform.ads.BannerAdController;
import common.platform.ads.InterstitialAdController;
import common.platform.ads.NativeAdViewHolder;
import common.platform.ads.RewardedAdController;

/**
 * Builds each ad object from the Mobile Ads adapters of this package.
 */
public final class AdmobAdFactory implements AdFactory {
    @Override
    public AdRequestBuilder createAdRequestBuilder() {
        return new AdRequestBuilderWrapper();
    }

    @Override
    public BannerAdController createBannerAdController(Context context) {
        return new BannerAdProvider(context);
    }

    @Override
    public AdSizeHolder createBannerSize(int widthDp, int heightDp) {
        // AdSize takes dp; BannerSize carries the SDK size, and AdsTest expects its width and
        // height fields in pixels.
        return new BannerSize(new AdSize(widthDp, heightDp));
    }

    @Override
    public InterstitialAdController createInterstitialAdController(Activity activity) {
        return new InterstitialAdProvider(activity);
    }

    @Override
    public RewardedAdController createRewardedAdController(Activity activity, String adUnitId) {
        // The rewarded unit id is fixed at creation, unlike the other controllers, which take
        // setAdUnitId.
        return new RewardedAdProvider(activity, adUnitId);
    }

    @Override
    public AppOpenAdController createAppOpenAdController(Context context) {
        return new AppOpenAdProvider(context);
    }

    @Override
    public AdLoaderBuilder createNativeAdLoaderBuilder(Context context, String adUnitId) {
        return new NativeAdLoaderBuilder(context, adUnitId);
    }

    @Override
    public NativeAdViewHolder createNativeAdViewHolder(Context context) {
        // Builds a fresh NativeAdView on each call, so each holder has its own view tree.
        return new NativeAdViewWrapper(new NativeAdView(context));
    }
}
