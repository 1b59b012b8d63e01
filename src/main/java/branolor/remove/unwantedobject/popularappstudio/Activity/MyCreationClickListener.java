/*
 * Opens Popular_MyCreationActivity on click, but only after storage permission has been granted.
 * Without permission it just asks for it and opens nothing, so the user must click again after
 * granting. The ad branches use the same pacing as the exit button, through splash_screen's shared
 * static fields: adShownCount rises by one per click until it equals adInterval. At that point a
 * loaded interstitial is shown and the count resets to 1.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.view.View;

class MyCreationClickListener implements View.OnClickListener {

    final Popular_MainActivity activity;

    MyCreationClickListener(Popular_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An interstitial is shown once every adInterval clicks
        if (!this.activity.hasStoragePermission()) {
            this.activity.requestStoragePermission();
        } else if (!splash_screen.adAvailable) {
            activity.startActivity(new Intent(activity, Popular_MyCreationActivity.class));
        } else if (splash_screen.adType.equals("facebook") && splash_screen.adInterval == splash_screen.adShownCount) {
            if (splash_screen.fbInterstitialAd.isAdLoaded()) {
                splash_screen.adShownCount = 1;
                activity.startActivity(new Intent(activity, Popular_MyCreationActivity.class));
                splash_screen.fbInterstitialAd.show();
            } else {
                activity.startActivity(new Intent(activity, Popular_MyCreationActivity.class));
            }
        } else if (splash_screen.adType.equals("facebook")) {
            // Example with adInterval 3: the clicks with count 1 and 2 just open the screen and
            // raise the count to 3, and the third click shows the ad and resets the count to 1.
            splash_screen.adShownCount++;
            activity.startActivity(new Intent(activity, Popular_MyCreationActivity.class));
        } else if (!splash_screen.adType.equals("admob")) {
            activity.startActivity(new Intent(activity, Popular_MyCreationActivity.class));
        } else {
            if (splash_screen.adInterval == splash_screen.adShownCount) {
                if (splash_screen.adMobInterstitial.isLoaded()) {
                    splash_screen.adShownCount = 1;
                    activity.startActivity(new Intent(activity, Popular_MyCreationActivity.class));
                    splash_screen.adMobInterstitial.show();
                    return;
                }
                activity.startActivity(new Intent(activity, Popular_MyCreationActivity.class));
                return;
            }
            splash_screen.adShownCount++;
            activity.startActivity(new Intent(activity, Popular_MyCreationActivity.class));
        }
    }
}
