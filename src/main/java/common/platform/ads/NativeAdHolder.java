/*
 * A loaded native ad as handed to OnNativeAdLoadedListener; NativeAdViewHolder.setNativeAd binds
 * it to the views registered for its assets.
 */
package common.platform.ads;

import android.graphics.drawable.Drawable;

/**
 * A loaded native ad; getNativeAd returns the SDK's own ad object.
 */
public interface NativeAdHolder {
    Object getNativeAd();

    String getHeadline2();

    String getBody2();

    String getCallToAction2();

    String getAdvertiser2();

    String getPrice2();

    Double getStarRating2();

    NativeAdImage getIcon();

    void destroy();

    /**
     * Wraps the icon image; getDrawable gives the Drawable to put into the icon view.
     */
    interface NativeAdImage {
        Drawable getDrawable();
    }
}
