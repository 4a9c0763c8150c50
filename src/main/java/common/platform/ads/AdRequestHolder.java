/*
 * Lets ad code pass a request around without its SDK type; AdsTest casts getAdRequest to
 * AdRequest.
 */
package common.platform.ads;

/**
 * A built ad request; getAdRequest returns the SDK's own request object.
 */
public interface AdRequestHolder {
    Object getAdRequest();
}
