// Stand-in for the Facebook Audience Network SDK (an ad service): called members only.
// A banner that shows its placement id once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Sets the text at once with no listener, unlike the SDK's network load.
     */
    public void loadAd() {
        setText("Test ad " + placementId);
    }
}
