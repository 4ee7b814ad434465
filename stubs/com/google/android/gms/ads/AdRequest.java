// Stand-in for the Google Mobile Ads ad request (the ad service is not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
