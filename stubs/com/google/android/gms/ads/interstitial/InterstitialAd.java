// Stand-in for the Google Mobile Ads interstitial ad (the ad service is not rebuilt): a load serves a blank ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankAd;

public class InterstitialAd extends BlankAd {
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback<InterstitialAd> callback) {
        // Succeeds synchronously, unlike the real network load.
        callback.onAdLoaded(new InterstitialAd());
    }
}
