/*
 * Exposes a NativeAdView to platform code through NativeAdViewHolder, passing each asset view
 * setter and getter straight to the SDK view. Platform code registers headline, body, media, icon,
 * price, rating, advertiser and call-to-action views. setNativeAd then hands the ad to the SDK
 * view that holds those registrations. getView returns the NativeAdView itself so it can be added
 * to a layout.
 */
package yo.host.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import common.platform.ads.NativeAdHolder;
import common.platform.ads.NativeAdViewHolder;

public final class NativeAdViewWrapper implements NativeAdViewHolder {
    private final NativeAdView adView;

    public NativeAdViewWrapper(NativeAdView nativeAdView) {
        this.adView = nativeAdView;
    }

    @Override
    public void setMediaView(View view) {
        // The view must be a MediaView; any other view type fails this cast.
        this.adView.setMediaView((MediaView) view);
    }

    @Override
    public void setStarRatingView(View view) {
        this.adView.setStarRatingView(view);
    }

    @Override
    public View getAdvertiserView() {
        return this.adView.getAdvertiserView();
    }

    @Override
    public View getMediaView() {
        return this.adView.getMediaView();
    }

    @Override
    public View findViewById(int id) {
        // Lookup goes through the interface's default implementation, not a direct call on the SDK
        // view.
        return NativeAdViewHolder.DefaultImpls.findViewById(this, id);
    }

    @Override
    public View getIconView() {
        return this.adView.getIconView();
    }

    @Override
    public void setPriceView(View view) {
        this.adView.setPriceView(view);
    }

    @Override
    public View getView() {
        // The wrapped NativeAdView is returned as is, so it can be placed in a layout.
        return this.adView;
    }

    @Override
    public void setBodyView(View view) {
        this.adView.setBodyView(view);
    }

    @Override
    public void setNativeAd(NativeAdHolder nativeAdHolder) {
        // The holder must wrap a Google NativeAd, as NativeAdWrapper does, or this cast throws.
        this.adView.setNativeAd((NativeAd) nativeAdHolder.getNativeAd());
    }

    @Override
    public void setHeadlineView(View view) {
        this.adView.setHeadlineView(view);
    }

    @Override
    public View getPriceView() {
        return this.adView.getPriceView();
    }

    @Override
    public View getHeadlineView() {
        return this.adView.getHeadlineView();
    }

    @Override
    public View getCallToActionView() {
        return this.adView.getCallToActionView();
    }

    @Override
    public View getStarRatingView() {
        return this.adView.getStarRatingView();
    }

    @Override
    public void setAdvertiserView(View view) {
        this.adView.setAdvertiserView(view);
    }

    @Override
    public void setIconView(View view) {
        this.adView.setIconView(view);
    }

    @Override
    public void setCallToActionView(View view) {
        this.adView.setCallToActionView(view);
    }

    @Override
    public View getBodyView() {
        return this.adView.getBodyView();
    }
}
