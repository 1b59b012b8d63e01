/*
 * Opens the Exit screen on click and may show a Facebook or AdMob interstitial at the same time,
 * depending on the ad settings in splash_screen's static fields. adShownCount counts clicks toward
 * adInterval. When the two match and the interstitial is loaded, the count returns to 1 and the ad
 * is shown; on other clicks it grows by one. When ads are unavailable or adType is neither
 * network, Exit opens without any counting.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final Popular_MainActivity activity;

    ExitClickListener(Popular_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!splash_screen.adAvailable) {
            activity.startActivity(new Intent(activity, Exit.class));
        } else if (splash_screen.adType.equals("facebook") && splash_screen.adInterval == splash_screen.adShownCount) {
            if (splash_screen.fbInterstitialAd.isAdLoaded()) {
                splash_screen.adShownCount = 1;
                activity.startActivity(new Intent(activity, Exit.class));
                splash_screen.fbInterstitialAd.show();
            } else {
                activity.startActivity(new Intent(activity, Exit.class));
            }
        } else if (splash_screen.adType.equals("facebook")) {
            splash_screen.adShownCount++;
            activity.startActivity(new Intent(activity, Exit.class));
        } else if (!splash_screen.adType.equals("admob")) {
            activity.startActivity(new Intent(activity, Exit.class));
        } else {
            if (splash_screen.adInterval == splash_screen.adShownCount) {
                if (splash_screen.adMobInterstitial.isLoaded()) {
                    splash_screen.adShownCount = 1;
                    activity.startActivity(new Intent(activity, Exit.class));
                    splash_screen.adMobInterstitial.show();
                    return;
                }
                activity.startActivity(new Intent(activity, Exit.class));
                return;
            }
            splash_screen.adShownCount++;
            activity.startActivity(new Intent(activity, Exit.class));
        }
    }
}
