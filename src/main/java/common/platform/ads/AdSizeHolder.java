/*
 * Wraps an SDK size object behind an untyped reference, next to public pixel width and height
 * fields that subclasses fill in.
 */
package common.platform.ads;

import android.content.Context;

/**
 * Carries the SDK's ad size; subclasses set width and height.
 */
public abstract class AdSizeHolder {
    private final Object adSize;
    /**
     * In pixels, not dp: AdsTest expects 640 here for a 320 dp banner on an xhdpi display.
     */
    public int width;
    public int height;

    public AdSizeHolder(Object adSize) {
        this.adSize = adSize;
    }

    public Object getAdSize() {
        return this.adSize;
    }

    public abstract int getHeightInPixels(Context context);
}
