package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final splash_screen activity;

    StartClickListener(splash_screen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressHud = com.kaopiz.kprogresshud.h.a(this.activity);
        this.activity.progressHud.a(com.kaopiz.kprogresshud.h.b_2.SPIN_INDETERMINATE);
        this.activity.progressHud.a("Please wait");
        this.activity.progressHud.a(false);
        this.activity.progressHud.a(2);
        this.activity.progressHud.a(0.5f);
        this.activity.progressHud.c();
        this.activity.launchMainActivity();
    }
}
