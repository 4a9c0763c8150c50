/*
 * Holds a built Google AdRequest so platform code can pass it around as an AdRequestHolder and ad
 * providers can cast it back.
 */
package yo.host.ads;

import com.google.android.gms.ads.AdRequest;

import common.platform.ads.AdRequestHolder;

public final class AdRequestWrapper implements AdRequestHolder {
    private final AdRequest adRequest;

    public AdRequestWrapper(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public AdRequest getAdRequest() {
        return this.adRequest;
    }
}
