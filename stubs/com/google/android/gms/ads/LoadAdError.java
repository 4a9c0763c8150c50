// Stand-in for the Mobile Ads SDK's LoadAdError, which is not served here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
