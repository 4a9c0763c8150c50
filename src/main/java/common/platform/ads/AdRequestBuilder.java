/*
 * Options are set one at a time, then build produces the AdRequestHolder that every load call
 * takes.
 */
package common.platform.ads;

import android.location.Location;

/**
 * Collects the settings of one ad request until build.
 */
public interface AdRequestBuilder {
    void setNonPersonalizedAds();

    void setLocation(Location location);

    AdRequestHolder build();
}
