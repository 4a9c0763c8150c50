// Stand-in for the Mobile Ads SDK's AdError, which is not served here.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /**
     * Unlike the SDK's AdError, this carries no domain.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "{ code: " + this.code + ", message: " + this.message + " }";
    }
}
