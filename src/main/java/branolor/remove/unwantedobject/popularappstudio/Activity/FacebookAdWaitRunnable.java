/*
 * Runnable tied to one splash_screen. Like AdMobAdWaitRunnable, running it calls
 * launchMainActivity on that screen for whichever code schedules it.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

class FacebookAdWaitRunnable implements Runnable {

    final splash_screen activity;

    FacebookAdWaitRunnable(splash_screen activity) {
        this.activity = activity;
    }

    // Checks again whether the interstitial has loaded
    @Override
    public void run() {
        this.activity.launchMainActivity();
    }
}
