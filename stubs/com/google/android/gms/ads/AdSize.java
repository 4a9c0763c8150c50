// Stand-in for the Mobile Ads SDK's AdSize, which is not served here: a size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(this.height * context.getResources().getDisplayMetrics().density);
    }
}
