/*
 * Click listener for the native ad on Popular_MainActivity. Each click looks up
 * native_ad_call_to_action in the activity's current layout and clicks it. That view must
 * therefore be present whenever the media frame can be tapped.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

import com.smartpave.removeunwantedobject.R;

class MediaFrameClickListener implements View.OnClickListener {

    final Popular_MainActivity activity;

    MediaFrameClickListener(Popular_MainActivity activity) {
        this.activity = activity;
    }

    // A tap on the ad's media frame acts as a tap on its call-to-action button
    @Override
    public void onClick(View v) {
        this.activity.findViewById(R.id.native_ad_call_to_action).performClick();
    }
}
