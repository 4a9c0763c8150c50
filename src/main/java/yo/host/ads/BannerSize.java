/*
 * Wraps a Google AdSize as a platform AdSizeHolder, filling the inherited width and height through
 * DimensionConverter and leaving pixel height to the SDK size.
 */
package yo.host.ads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

import common.platform.ads.AdSizeHolder;
import common.platform.util.display.DimensionConverter;

public final class BannerSize extends AdSizeHolder {
    private final AdSize adSize;

    public BannerSize(AdSize adSize) {
        super(adSize);
        this.adSize = adSize;
        // The converted values start from the SDK size's own width and height.
        width = DimensionConverter.convert(adSize.getWidth());
        height = DimensionConverter.convert(adSize.getHeight());
    }

    @Override
    public int getHeightInPixels(Context context) {
        return adSize.getHeightInPixels(context);
    }
}
