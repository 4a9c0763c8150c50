// Stand-in for the Mobile Ads SDK's ResponseInfo, which is not served here.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return this.mediationAdapterClassName;
    }
}
