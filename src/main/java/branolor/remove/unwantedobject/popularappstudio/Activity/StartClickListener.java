package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final splash_screen activity;

    StartClickListener(splash_screen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressHud = com.kaopiz.kprogresshud.KProgressHUD.create(this.activity);
        this.activity.progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        this.activity.progressHud.setLabel("Please wait");
        this.activity.progressHud.setCancellable(false);
        this.activity.progressHud.setAnimationSpeed(2);
        this.activity.progressHud.setDimAmount(0.5f);
        this.activity.progressHud.show();
        this.activity.launchMainActivity();
    }
}
