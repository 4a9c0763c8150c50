/*
 * Adapts a native ad image to the platform image interface and tolerates a missing image: with no
 * image, getDrawable returns null instead of throwing.
 */
package yo.host.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

import common.platform.ads.NativeAdHolder;

public final class NativeAdImageWrapper implements NativeAdHolder.NativeAdImage {
    private final NativeAd.Image image;

    public NativeAdImageWrapper(NativeAd.Image image) {
        this.image = image;
    }

    @Override
    public Drawable getDrawable() {
        if (this.image == null) {
            return null;
        }
        return this.image.getDrawable();
    }
}
