/*
 * Forwards the ad SDK's full-screen events to an AppOpenAdCallback. On dismissal it first clears
 * the shared AppOpenAdManager, so a later show attempt finds no ad and no ready flag.
 */
package ads;

import base.AppOpenAdCallback;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Passes the app-open ad's notices on. A dismissed ad is dropped.
 */
public class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AppOpenAdCallback callback;

    public AppOpenShowCallback(AppOpenAdManager appOpenAdManager, AppOpenAdCallback appOpenAdCallback) {
        manager = appOpenAdManager;
        callback = appOpenAdCallback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        callback.onShowed();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        manager.isReady = false;
        // The manager is cleared before this notice, so the listener already sees the reset state.
        callback.onDismissed();
    }
}
