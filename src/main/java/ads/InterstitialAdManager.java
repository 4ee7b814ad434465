package ads;

import android.content.Context;

import com.selretor.apps.developerconsole.R;

import interstitial.InterstitialAd;

import request.AdRequest;

/**
 * Loads the interstitial ad, and the next one after each dismissal.
 */
public class InterstitialAdManager {
    public InterstitialAd interstitialAd;
    public boolean isShowed;

    public InterstitialAdManager(Context context) {
        load(context);
    }

    public final void load(Context context) {
        InterstitialAd.load(context, context.getString(R.string.ad_unit_interstitial), new AdRequest(new AdRequest.Builder()), ad -> interstitialAd = ad);
    }
}
