/*
 * The splash_screen counterpart of MediaFrameClickListener. Each click finds
 * native_ad_call_to_action in that screen's current layout and forwards the click to it, so that
 * view must be present there.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

import com.smartpave.removeunwantedobject.R;

class NativeAdMediaClickListener implements View.OnClickListener {

    final splash_screen activity;

    NativeAdMediaClickListener(splash_screen activity) {
        this.activity = activity;
    }

    // A tap on the ad's media frame acts as a tap on its call-to-action button
    @Override
    public void onClick(View v) {
        this.activity.findViewById(R.id.native_ad_call_to_action).performClick();
    }
}
