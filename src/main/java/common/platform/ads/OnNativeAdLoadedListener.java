/*
 * Receives each native ad that an AdLoaderHandle delivers, wrapped as a NativeAdHolder.
 */
package common.platform.ads;

public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAdHolder nativeAdHolder);
}
