/*
 * load takes a request from AdRequestBuilder.build; AdsTest expects isLoading to be true until the
 * result arrives.
 */
package common.platform.ads;

/**
 * A native ad loader, built by AdLoaderBuilder.
 */
public interface AdLoaderHandle {
    void load(AdRequestHolder adRequestHolder);

    boolean isLoading();
}
