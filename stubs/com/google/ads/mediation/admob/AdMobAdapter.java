// Stand-in for the Mobile Ads SDK's AdMob adapter, which is not served here: only its class, the
// key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
