/*
 * Activity that closes the app as soon as it is created. It sets no layout, so nothing is drawn
 * before it finishes.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes the app: finishes every activity of its task, itself included.
 */
public class Exit extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
