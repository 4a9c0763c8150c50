/*
 * Wraps a single AdView, created at construction, as a platform BannerAdController. Configuration
 * calls (unit id, size, view id, visibility) and lifecycle calls (resume, pause, destroy) go
 * straight to that view. loadAd casts the platform request holder back to a Google AdRequest. SDK
 * listener events pass through the nested BannerAdListener to the platform AdEventListener, with
 * load failures turned into a code plus a short message.
 */
package yo.host.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import common.platform.ads.AdEventListener;
import common.platform.ads.AdRequestHolder;
import common.platform.ads.AdSizeHolder;
import common.platform.ads.BannerAdController;

public final class BannerAdProvider implements BannerAdController {
    private final Context context;
    private final AdView adView;
    private AdSizeHolder adSize;

    public BannerAdProvider(Context context) {
        this.context = context;
        // The view is created eagerly, so getView returns the same view before, during and after
        // any load.
        this.adView = new AdView(context);
    }

    @Override
    public void resume() {
        adView.resume();
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        adView.setAdUnitId(adUnitId);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void loadAd(AdRequestHolder adRequestHolder) {
        // The holder must come from AdRequestBuilderWrapper or otherwise wrap a Google AdRequest,
        // or this cast throws.
        adView.loadAd((AdRequest) adRequestHolder.getAdRequest());
    }

    @Override
    public void setAdListener(AdEventListener adEventListener) {
        // A null listener detaches any current one from the view, so later banner events reach no
        // platform listener.
        if (adEventListener == null) {
            adView.setAdListener(null);
            return;
        }
        adView.setAdListener(
                new BannerAdListener(adEventListener));
    }

    @Override
    public void destroy() {
        adView.destroy();
    }

    @Override
    public void setId(int id) {
        adView.setId(id);
    }

    @Override
    public void setAdSize(AdSizeHolder adSizeHolder) {
        if (adSizeHolder == null) {
            // A null size is rejected before anything is stored or cast, so the view never
            // receives a null size from here.
            throw new IllegalStateException("Required value was null.");
        }
        this.adSize = adSizeHolder;
        // getAdSize must return a Google AdSize, as BannerSize does.
        adView.setAdSize((AdSize) adSizeHolder.getAdSize());
    }

    @Override
    public String getMediationAdapterName() {
        // When the view has no response info, null is returned instead of an adapter name.
        ResponseInfo responseInfo = adView.getResponseInfo();
        if (responseInfo != null) {
            return responseInfo.getMediationAdapterClassName();
        }
        return null;
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void pause() {
        adView.pause();
    }

    @Override
    public void setVisibility(int visibility) {
        adView.setVisibility(visibility);
    }


    /**
     * Relays each SDK banner event one to one to the platform delegate; setAdListener only builds
     * it with a non-null delegate.
     */
    public static final class BannerAdListener extends AdListener {
        private final AdEventListener delegate;

        @Override
        public void onAdClicked() {
            delegate.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            delegate.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            String message;
            // Codes 0 to 3 get a short message; any other code is passed with an empty message,
            // e.g. code 9 is reported as (9, "").
            if (loadAdError.getCode() == 0) {
                message = "Internal error";
            } else if (loadAdError.getCode() == 1) {
                message = "Invalid request";
            } else if (loadAdError.getCode() == 2) {
                message = "Network Error";
            } else {
                message = loadAdError.getCode() == 3 ? "No fill" : "";
            }
            this.delegate.onAdFailedToLoad(loadAdError.getCode(), message);
        }

        @Override
        public void onAdImpression() {
            this.delegate.onAdImpression();
        }

        @Override
        public void onAdLoaded() {
            this.delegate.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            this.delegate.onAdOpened();
        }


        public BannerAdListener(AdEventListener adEventListener) {
            this.delegate = adEventListener;
        }
    }
}
