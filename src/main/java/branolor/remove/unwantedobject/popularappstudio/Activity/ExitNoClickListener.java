/*
 * Click listener for the No button of the back-press dialog. It only dismisses
 * Popular_MainActivity's backPressDialog, and the activity keeps running.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

class ExitNoClickListener implements View.OnClickListener {

    final Popular_MainActivity activity;

    ExitNoClickListener(Popular_MainActivity activity) {
        this.activity = activity;
    }

    // Closes the back-press dialog; the main screen stays
    @Override
    public void onClick(View v) {
        activity.backPressDialog.dismiss();
    }
}
