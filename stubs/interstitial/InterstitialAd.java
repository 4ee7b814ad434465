// Stand-in for the Google Mobile Ads interstitial ad (the ad service is not rebuilt): a load serves a blank ad.
package interstitial;

import android.content.Context;

import com.google.android.gms.ads.BlankAd;

import request.AdRequest;

public class InterstitialAd extends BlankAd {
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback<InterstitialAd> callback) {
        callback.onAdLoaded(new InterstitialAd());
    }
}
