// Stand-in for a Google Mobile Ads full-screen ad (the ad service is not rebuilt): blank; showing it
// reports showed, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public class BlankAd {
    public interface LoadCallback<A> {
        void onAdLoaded(A ad);
    }

    public Activity shownOn;
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback contentCallback) {
        callback = contentCallback;
    }

    public void show(Activity activity) {
        shownOn = activity;
        if (null != callback) {
            callback.onAdShowedFullScreenContent();
            // Dismissed at once; a real full-screen ad stays until the user closes it.
            callback.onAdDismissedFullScreenContent();
        }
    }
}
