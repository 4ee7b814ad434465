/*
 * On dismissal, clears the manager's ad and shown flag, then has it load a fresh interstitial
 * using the activity as the Context. The manager therefore holds at most one ad at a time.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * After a dismissal, resets the manager and loads the next interstitial.
 */
public class InterstitialShowCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public InterstitialShowCallback(InterstitialAdManager interstitialAdManager, Activity currentActivity) {
        manager = interstitialAdManager;
        activity = currentActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.interstitialAd = null;
        manager.isShowed = false;
        manager.load(activity);
    }
}
