/*
 * Handles the splash screen's enter button. It shows a non-cancellable spinner, stores it in the
 * activity's progressHud and then calls launchMainActivity, which may keep the spinner up while it
 * polls for an interstitial.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

class StartClickListener implements View.OnClickListener {

    final splash_screen activity;

    StartClickListener(splash_screen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressHud = KProgressHUD.create(this.activity);
        this.activity.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        this.activity.progressHud.setLabel("Please wait");
        this.activity.progressHud.setCancellable(false);
        this.activity.progressHud.setAnimationSpeed(2);
        this.activity.progressHud.setDimAmount(0.5f);
        this.activity.progressHud.show();
        this.activity.launchMainActivity();
    }
}
