/*
 * Ties a banner AdView's visibility to its load result. GONE on failure means the banner takes no
 * layout space, and the error code is never read.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the banner when it loads and hides it when it fails.
 */
public class BannerAdListener extends AdListener {
    public final AdView adView;

    public BannerAdListener(AdView bannerView) {
        adView = bannerView;
    }

    @Override
    public final void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
    }
}
