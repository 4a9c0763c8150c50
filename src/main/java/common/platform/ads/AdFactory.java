/*
 * Gives the app one source for every ad object, so code written against these interfaces never
 * names an SDK type; AdmobAdFactory implements it for the Mobile Ads SDK.
 */
package common.platform.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Makes the ad objects that the app cannot build itself.
 */
public interface AdFactory {
    AdRequestBuilder createAdRequestBuilder();

    BannerAdController createBannerAdController(Context context);

    /**
     * Sizes go in as dp; AdsTest expects the AdMob size at xhdpi to turn 320 by 50 into 640 by 100
     * pixels.
     */
    AdSizeHolder createBannerSize(int widthDp, int heightDp);

    InterstitialAdController createInterstitialAdController(Activity activity);

    RewardedAdController createRewardedAdController(Activity activity, String adUnitId);

    AppOpenAdController createAppOpenAdController(Context context);

    AdLoaderBuilder createNativeAdLoaderBuilder(Context context, String adUnitId);

    NativeAdViewHolder createNativeAdViewHolder(Context context);
}
