/*
 * Wraps one SDK NativeAd and exposes its text assets, star rating and icon through the platform
 * NativeAdHolder getters; each getter reads the SDK ad again on every call.
 */
package yo.host.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import common.platform.ads.NativeAdHolder;

public final class NativeAdWrapper implements NativeAdHolder {
    private final NativeAd nativeAd;

    public NativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String getPrice2() {
        return getNativeAd().getPrice();
    }

    @Override
    public String getHeadline2() {
        return getNativeAd().getHeadline();
    }

    @Override
    public String getCallToAction2() {
        return getNativeAd().getCallToAction();
    }

    @Override
    public void destroy() {
        getNativeAd().destroy();
    }

    @Override
    public Double getStarRating2() {
        // The rating is a boxed Double, so callers should expect null when the ad carries no
        // rating.
        return getNativeAd().getStarRating();
    }

    @Override
    public String getBody2() {
        return getNativeAd().getBody();
    }

    @Override
    public String getAdvertiser2() {
        return getNativeAd().getAdvertiser();
    }

    @Override
    public NativeAdHolder.NativeAdImage getIcon() {
        // A new image wrapper is created on each call; a missing icon yields a wrapper whose
        // getDrawable returns null.
        return new NativeAdImageWrapper(getNativeAd().getIcon());
    }

    @Override
    public NativeAd getNativeAd() {
        return this.nativeAd;
    }
}
