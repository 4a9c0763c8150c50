// Stand-in for the Mobile Ads SDK's NativeAd, which is not served here: an ad of the inventory
// that the caller fills, with the assets given at construction.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public final class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final String price;
    private final Double starRating;
    private final Image icon;

    /**
     * The SDK's NativeAd is abstract with no public constructor, but here any caller builds one
     * with fixed assets.
     */
    public NativeAd(String headline, String body, String callToAction, String advertiser, String price,
            Double starRating, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.price = price;
        this.starRating = starRating;
        this.icon = icon == null ? null : new Image(icon);
    }

    public String getHeadline() {
        return this.headline;
    }

    public String getBody() {
        return this.body;
    }

    public String getCallToAction() {
        return this.callToAction;
    }

    public String getAdvertiser() {
        return this.advertiser;
    }

    public String getPrice() {
        return this.price;
    }

    public Double getStarRating() {
        return this.starRating;
    }

    public Image getIcon() {
        return this.icon;
    }

    // The stand-in's ad holds no resources to release.
    public void destroy() {
    }

    /**
     * Holds only a drawable and has no getUri or getScale, which the SDK's Image has.
     */
    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return this.drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
