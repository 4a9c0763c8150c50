/*
 * Collects request options on one AdRequest.Builder and wraps each built request in an
 * AdRequestWrapper for the platform layer.
 */
package yo.host.ads;

import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import common.platform.ads.AdRequestBuilder;
import common.platform.ads.AdRequestHolder;

public final class AdRequestBuilderWrapper implements AdRequestBuilder {
    private final AdRequest.Builder builder = new AdRequest.Builder();

    @Override
    public void setNonPersonalizedAds() {
        Bundle bundle = new Bundle();
        // An npa value of "1" in the AdMob adapter's extras bundle requests non-personalized ads.
        bundle.putString("npa", "1");
        this.builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }

    @Override
    public void setLocation(Location location) {
        this.builder.setLocation(location);
    }

    @Override
    public AdRequestHolder build() {
        // The builder field is never reset, so options set before one build still apply to later
        // builds from this instance.
        return new AdRequestWrapper(this.builder.build());
    }
}
