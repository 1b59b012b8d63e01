/*
 * Mirrors SplashAdMobListener for the Facebook interstitial: a successful load or an error is
 * written into splash_screen.adAvailable, and a dismissed ad starts loading the next one.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SplashInterstitialAdListener implements InterstitialAdListener {

    final splash_screen.ConfigLoadTask task;

    SplashInterstitialAdListener(splash_screen.ConfigLoadTask task) {
        this.task = task;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloading here lets the next click that reaches adInterval find a loaded ad.
        splash_screen.fbInterstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        splash_screen.adAvailable = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        splash_screen.adAvailable = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
