/*
 * Adapts a Google Mobile Ads AdLoader to the platform AdLoaderHandle interface, passing load
 * requests and the loading state straight through to the wrapped loader.
 */
package yo.host.ads;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import common.platform.ads.AdLoaderHandle;
import common.platform.ads.AdRequestHolder;

public final class AdLoaderWrapper implements AdLoaderHandle {
    private final AdLoader loader;

    public AdLoaderWrapper(AdLoader adLoader) {
        this.loader = adLoader;
    }

    @Override
    public void load(AdRequestHolder adRequestHolder) {
        // The holder must carry a Google AdRequest, as AdRequestWrapper does; any other type fails
        // this cast.
        this.loader.loadAd((AdRequest) adRequestHolder.getAdRequest());
    }

    @Override
    public boolean isLoading() {
        return this.loader.isLoading();
    }
}
