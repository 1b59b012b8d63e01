package branolor.remove.unwantedobject.popularappstudio.Activity;

class SplashAdMobListener extends com.google.android.gms.ads.a_2 {

    final branolor.remove.unwantedobject.popularappstudio.Activity.ConfigLoadTask task;

    SplashAdMobListener(branolor.remove.unwantedobject.popularappstudio.Activity.ConfigLoadTask task) {
        this.task = task;
    }

    // Reloads the interstitial once it has been closed
    @Override
    public void a() {
        splash_screen.adMobInterstitial.a(new com.google.android.gms.ads.c_2.a_2().a());
    }

    @Override
    public void a(int i) {
        splash_screen.adAvailable = false;
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        splash_screen.adAvailable = true;
    }

    @Override
    public void K() {
    }

    @Override
    public void e() {
    }
}
