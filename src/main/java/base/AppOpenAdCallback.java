/*
 * Default listener for app-open ad events that only writes debug lines. Both methods are
 * overridable.
 */
package base;

import android.util.Log;

/**
 * The app-open ad's notices, logged under "Application".
 */
public class AppOpenAdCallback {
    public void onShowed() {
        Log.d("Application", "AppOpenAd onAdShowed");
    }

    public void onDismissed() {
        Log.d("Application", "AppOpenAd onAdDismissed");
    }
}
