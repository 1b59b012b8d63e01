// Stand-in for the Google Mobile Ads SDK (an ad service): called members only.
// A banner that shows its ad unit id once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the request and calls no listener, unlike the SDK's network load.
     */
    public void loadAd(AdRequest adRequest) {
        setText("Test ad " + adUnitId);
    }
}
