// Stand-in for the Google Mobile Ads banner view (the ad service is not rebuilt): a load serves a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The listener is told of success at once, unlike the real view's asynchronous and
        // fallible load.
        if (null != listener)
            listener.onAdLoaded();
    }
}
