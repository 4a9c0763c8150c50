/*
 * Wraps the SDK's native ad view: callers register one view per asset with the setters, then pass
 * the loaded ad to setNativeAd; AdsTest checks that each getter returns exactly what its setter
 * registered.
 */
package common.platform.ads;

import android.view.View;

/**
 * The view that shows a native ad, with one registered view per asset.
 */
public interface NativeAdViewHolder {
    View getView();

    /**
     * Implementations can forward to DefaultImpls.findViewById, which searches the tree under
     * getView.
     */
    View findViewById(int id);

    void setNativeAd(NativeAdHolder nativeAdHolder);

    void setHeadlineView(View view);

    View getHeadlineView();

    void setBodyView(View view);

    View getBodyView();

    void setCallToActionView(View view);

    View getCallToActionView();

    void setAdvertiserView(View view);

    View getAdvertiserView();

    void setPriceView(View view);

    View getPriceView();

    void setStarRatingView(View view);

    View getStarRatingView();

    void setIconView(View view);

    View getIconView();

    void setMediaView(View view);

    View getMediaView();

    /**
     * Static home for the shared body of findViewById; the private constructor prevents instances.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Looks the id up in the holder's view and its children.
         */
        public static View findViewById(NativeAdViewHolder holder, int id) {
            // Android's View.findViewById returns null when no view in this subtree has the id.
            return holder.getView().findViewById(id);
        }
    }
}
