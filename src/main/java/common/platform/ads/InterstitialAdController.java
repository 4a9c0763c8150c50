/*
 * Set the unit id and listener, call load, wait for isLoaded, then show; events arrive through
 * AdEventListener.
 */
package common.platform.ads;

public interface InterstitialAdController {
    void setAdUnitId(String adUnitId);

    void setListener(AdEventListener adEventListener);

    void load(AdRequestHolder adRequestHolder);

    boolean isLoaded();

    boolean isLoading();

    void show();
}
