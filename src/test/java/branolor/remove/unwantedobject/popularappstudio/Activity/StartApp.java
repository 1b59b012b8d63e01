/*
 * The launcher activity is looked up through the package manager rather than named, so the run
 * follows whatever the manifest declares. The run waits first for the HUD to close and then for
 * the promo image if it is visible, because the image loads after the config. print walks the view
 * tree depth-first and lists only visible text and image views.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import adconfig.AdConfigServer;

/**
 * Not a test: the README's start command. Starts the app the way a phone would under Robolectric,
 * its host here: the ad-config stand-in serves stubs/configs, the manifest's launcher activity is
 * created online, then the visible views are printed and the screen is saved as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Unlike SplashScreenTest, a BindException is not caught here, so this run ends if the
        // port is already taken in this JVM.
        AdConfigServer.start(Paths.get("stubs/configs"));
        SplashScreenTest.setConnected(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        SplashScreenTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ImageView promo = activity.findViewById(com.smartpave.removeunwantedobject.R.id.imgurl);
        // This holds at once when the promo stays hidden, and otherwise only after its drawable is
        // set.
        SplashScreenTest.waitFor(() -> promo.getVisibility() != View.VISIBLE || promo.getDrawable() != null);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getName() + ":");
        print(screen);
        // The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode above lets
        // draw render real pixels into it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }

    /**
     * Returns early for an invisible or gone view, so its whole subtree is skipped. Buttons print
     * as TextViews, and image views without a drawable are left out.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  image " + view.getResources().getResourceEntryName(view.getId()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
