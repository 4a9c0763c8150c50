// Stand-in for the Mobile Ads SDK's AdRequest, which is not served here.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps network extras per adapter class and a location; build() copies the map, so later builder
 * additions miss built requests.
 */
public final class AdRequest {
    private final Map<Class<?>, Bundle> networkExtras;
    private final Location location;

    private AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
        this.location = builder.location;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return this.networkExtras.get(adapterClass);
    }

    public Location getLocation() {
        return this.location;
    }

    public static final class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private Location location;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            this.networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
