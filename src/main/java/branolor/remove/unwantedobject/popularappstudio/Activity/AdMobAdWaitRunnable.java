/*
 * Runnable tied to one splash_screen. Running it calls that screen's launchMainActivity, so any
 * code that schedules it hands control back to the splash screen at that point.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

class AdMobAdWaitRunnable implements Runnable {

    final splash_screen activity;

    AdMobAdWaitRunnable(splash_screen activity) {
        this.activity = activity;
    }

    // Checks again whether the interstitial has loaded
    @Override
    public void run() {
        this.activity.launchMainActivity();
    }
}
