/*
 * When the splash image is clicked, opens splash_screen.redirectUrl with a VIEW intent; an empty
 * URL does nothing.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RedirectClickListener implements View.OnClickListener {

    final splash_screen activity;

    RedirectClickListener(splash_screen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!splash_screen.redirectUrl.equals("")) {
            try {
                // If no app can handle the URL, the exception is swallowed and the click has no
                // effect.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(splash_screen.redirectUrl)));
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
