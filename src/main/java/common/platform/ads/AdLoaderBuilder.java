/*
 * Native ads are set up by chaining: set the event and native listeners, then build an
 * AdLoaderHandle and call load on it.
 */
package common.platform.ads;

/**
 * Configures a native ad loader; each with-call returns this builder.
 */
public interface AdLoaderBuilder {
    AdLoaderBuilder withAdListener(AdEventListener adEventListener);

    AdLoaderBuilder withNativeAdListener(OnNativeAdLoadedListener onNativeAdLoadedListener);

    AdLoaderHandle build();
}
