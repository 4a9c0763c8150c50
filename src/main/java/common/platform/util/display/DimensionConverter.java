/*
 * Turns dp into whole pixels using the system display density.
 */
package common.platform.util.display;

import android.content.res.Resources;

public final class DimensionConverter {
    private DimensionConverter() {
    }

    /**
     * Converts dp to pixels with the display's density, rounded.
     */
    public static int convert(int dp) {
        // Reads the system resources rather than a context's; at density 2.0, 50 dp becomes 100.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
