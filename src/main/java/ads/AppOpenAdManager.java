/*
 * Starts an asynchronous load in the constructor. Until the callback runs, appOpenAd stays null
 * and isReady stays false, and AppOpenShowCallback puts both back to those values after a
 * dismissal.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selretor.apps.developerconsole.R;

/**
 * Loads the app-open ad. isShowed is static: the ad shows at most once in the process.
 */
public class AppOpenAdManager {
    public static boolean isShowed = false;
    public AppOpenAd appOpenAd;
    public boolean isReady;

    public AppOpenAdManager(Context context) {
        AppOpenAd.load(context, context.getString(R.string.ad_unit_app_open), new AdRequest(new AdRequest.Builder()), ad -> {
            appOpenAd = ad;
            isReady = true;
        });
    }
}
