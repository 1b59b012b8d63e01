package branolor.remove.unwantedobject.popularappstudio.Activity;

class SplashAdMobListener extends com.google.android.gms.ads.AdListener {

    final splash_screen.ConfigLoadTask task;

    SplashAdMobListener(splash_screen.ConfigLoadTask task) {
        this.task = task;
    }

    // Reloads the interstitial once it has been closed
    @Override
    public void onAdClosed() {
        splash_screen.adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int i) {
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
