/*
 * When the terms button is clicked, opens splash_screen.termsUrl with a VIEW intent. Nothing
 * happens while the URL is still null or empty, as it is before the configuration has loaded.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TermsClickListener implements View.OnClickListener {

    final splash_screen activity;

    TermsClickListener(splash_screen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!(splash_screen.termsUrl == null || splash_screen.termsUrl.equals(""))) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(splash_screen.termsUrl)));
        }
    }
}
