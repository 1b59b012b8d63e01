// Stand-in for the Facebook Audience Network SDK (an ad service): called members only.
// The AdChoices mark: a small square.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdOptionsView extends View {
    /**
     * Ignores nativeAd; the SDK's view shows a tappable AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setBackgroundColor(Color.rgb(0, 151, 167));
    }
}
