/*
 * Supplies the AdMob-backed AdFactory; each create call returns a new factory.
 */
package yo.host.ads;

import common.platform.ads.AdFactory;

public final class DefaultAdFactory {
    public final AdFactory create() {
        return new AdmobAdFactory();
    }
}
