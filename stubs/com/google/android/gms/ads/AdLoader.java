// Stand-in for the Mobile Ads SDK's native AdLoader, which is not served here. Each load serves the
// first ad of StandInAdServer.nativeAds; an empty inventory fails with code 3.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final Builder builder;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void loadAd(AdRequest adRequest) {
        this.loading = true;
        StandInAdServer.serve(this.builder.adUnitId, () -> {
            this.loading = false;
            if (StandInAdServer.nativeAds.isEmpty()) {
                failed(new LoadAdError(3, "No fill"));
            } else if (this.builder.nativeAdListener != null) {
                this.builder.nativeAdListener.onNativeAdLoaded(StandInAdServer.nativeAds.remove(0));
            }
        }, error -> {
            this.loading = false;
            failed(error);
        });
    }

    private void failed(LoadAdError error) {
        if (this.builder.adListener != null) {
            this.builder.adListener.onAdFailedToLoad(error);
        }
    }

    public static final class Builder {
        private final String adUnitId;
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        // The stand-in draws no ad choices or mute control, so the options change nothing.
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
