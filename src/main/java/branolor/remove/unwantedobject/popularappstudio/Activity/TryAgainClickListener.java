/*
 * Dialog button listener that reruns splash_screen's checkInternetConnection on every click. It
 * ignores which button was pressed, so it retries from any button it is attached to.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

class TryAgainClickListener implements DialogInterface.OnClickListener {

    final splash_screen activity;

    TryAgainClickListener(splash_screen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.checkInternetConnection();
    }
}
