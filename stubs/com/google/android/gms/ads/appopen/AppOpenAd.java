// Stand-in for the Google Mobile Ads app-open ad (the ad service is not rebuilt): a load serves a blank ad.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankAd;

public class AppOpenAd extends BlankAd {
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback<AppOpenAd> callback) {
        // Delivers an ad at once; real loads are asynchronous.
        callback.onAdLoaded(new AppOpenAd());
    }
}
