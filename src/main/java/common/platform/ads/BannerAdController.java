/*
 * A banner is set up before loadAd with a unit id, a size from AdFactory.createBannerSize, an id,
 * a visibility and a listener; pause, resume and destroy follow the host's lifecycle.
 */
package common.platform.ads;

import android.view.View;

/**
 * A banner ad; getView is the view to place in the layout.
 */
public interface BannerAdController {
    void setAdUnitId(String adUnitId);

    void setAdSize(AdSizeHolder adSizeHolder);

    void setId(int id);

    void setVisibility(int visibility);

    void setAdListener(AdEventListener adEventListener);

    void loadAd(AdRequestHolder adRequestHolder);

    /**
     * AdsTest expects null before a load and again after destroy.
     */
    String getMediationAdapterName();

    View getView();

    void pause();

    void resume();

    void destroy();
}
