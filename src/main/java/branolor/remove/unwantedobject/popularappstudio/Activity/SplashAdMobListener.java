/*
 * Keeps splash_screen.adAvailable in step with the AdMob interstitial's load state.
 * launchMainActivity and the click listeners read that flag to decide whether to wait for an ad or
 * show one.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class SplashAdMobListener extends AdListener {

    final splash_screen.ConfigLoadTask task;

    SplashAdMobListener(splash_screen.ConfigLoadTask task) {
        this.task = task;
    }

    // Reloads the interstitial once it has been closed
    @Override
    public void onAdClosed() {
        splash_screen.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load sets the flag to false, which stops launchMainActivity from polling again.
        splash_screen.adAvailable = false;
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        splash_screen.adAvailable = true;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdOpened() {
    }
}
