// Stand-in for the ad server behind the Mobile Ads SDK, which is not served here. It answers each
// load on the main looper: an empty or missing ad unit id fails with code 1, any other loads.
// Native ads come from the inventory that the caller fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class StandInAdServer {
    public static final List<NativeAd> nativeAds = new ArrayList<>();

    private StandInAdServer() {
    }

    public static void serve(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                onFailed.accept(new LoadAdError(1, "Invalid ad unit id"));
            } else {
                onLoaded.run();
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
