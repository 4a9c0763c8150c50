// Stand-in for the Mobile Ads SDK's banner AdView, which is not served here. A loaded banner names
// the AdMob adapter in its response info.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return this.adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The SDK throws IllegalStateException if the ad size or unit id is unset; this loads without
     * checking either.
     */
    public void loadAd(AdRequest adRequest) {
        StandInAdServer.serve(this.adUnitId, () -> {
            this.responseInfo = new ResponseInfo(AdMobAdapter.class.getName());
            if (this.adListener != null) {
                this.adListener.onAdLoaded();
            }
        }, error -> {
            if (this.adListener != null) {
                this.adListener.onAdFailedToLoad(error);
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return this.responseInfo;
    }

    // The stand-in refreshes nothing, so there is nothing to pause or resume.
    public void pause() {
    }

    public void resume() {
    }

    /**
     * Drops the loaded ad and the listener.
     */
    public void destroy() {
        this.responseInfo = null;
        this.adListener = null;
    }
}
