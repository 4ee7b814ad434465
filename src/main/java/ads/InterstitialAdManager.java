/*
 * Holds the current interstitial and its shown flag. load() can run again, as
 * InterstitialShowCallback does after each dismissal, and every completed load replaces
 * interstitialAd with the new ad.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.selretor.apps.developerconsole.R;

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
