/*
 * Robolectric tests for Popular_MainActivity: its gallery, album and back buttons, its permission
 * handling and its ads. The ad settings are static fields on splash_screen that the main screen
 * reads. setUp therefore resets them before each test, and single tests change them before or
 * after building the activity. Gallery clicks are expected to open an ACTION_GET_CONTENT image
 * chooser with request code 301 whether or not an interstitial shows, and each button records its
 * number in SessionData.galleryMode.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.smartpave.removeunwantedobject.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import branolor.remove.unwantedobject.popularappstudio.Subfile.SessionData;
import branolor.remove.unwantedobject.popularappstudio.state.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Popular_MainActivity activity;

    @Before
    public void setUp() {
        // Ads off, no ad type and a shown count of 1 form the baseline; the ad tests switch ads on
        // themselves.
        splash_screen.adAvailable = false;
        splash_screen.adType = "";
        splash_screen.adShownCount = 1;
        AppFlags.editorOpenedFromMain = false;
    }

    Popular_MainActivity start(boolean permitted) {
        if (permitted) {
            // Granting both storage permissions before setup lets the activity see them from its
            // first check. Without this call they stay ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        activity = Robolectric.buildActivity(Popular_MainActivity.class).setup().get();
        return activity;
    }

    String nextStartedClass() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that a click started nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // Asserts that a click opened the image chooser for request 301 and returns nothing else started
    void assertChooserOpened(int button) {
        activity.findViewById(button).performClick();
        // The chooser is started for a result; 301 is the code that onActivityResult later answers
        // to.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(301, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void galleryButtonsWithoutPermissionOnlyAskForIt() {
        start(false);
        // Drops anything started during setup, so the assertion below sees only the click's
        // effect.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.GalleryBtn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Instead of opening the chooser, the click asks for the permissions under request code
        // 100.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // One denied permission out of two is enough for the denied toast. Both must be granted
        // for the granted toast.
        activity.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachGalleryButtonOpensTheChooserWithItsModeWithoutAdsOrAnAdConfig() {
        start(true);
        int[] buttons = {R.id.GalleryBtn, R.id.GalleryBtn1, R.id.GalleryBtn2};
        // Runs every button with ads off and then on. With adType empty no ad is configured, and
        // the chooser must still open.
        for (boolean adAvailable : new boolean[]{false, true}) {
            splash_screen.adAvailable = adAvailable;
            for (int i = 0; i < buttons.length; i++) {
                // Reset to 0, so the check below proves this click set the mode: the buttons map
                // to 1, 2 and 3.
                SessionData.galleryMode = 0;
                assertChooserOpened(buttons[i]);
                assertEquals(i + 1, SessionData.galleryMode);
            }
        }
    }

    @Test
    public void facebookInterstitialIsShownOncePerIntervalWhenLoaded() {
        start(true);
        splash_screen.adAvailable = true;
        splash_screen.adType = "facebook";
        splash_screen.adInterval = 3;
        SplashScreenTest.RecordingInterstitialListener listener = new SplashScreenTest.RecordingInterstitialListener();
        // The listener counts each time the interstitial is displayed.
        splash_screen.fbInterstitialAd = new InterstitialAd(activity, "fb-interstitial");
        splash_screen.fbInterstitialAd.setAdListener(listener);
        splash_screen.fbInterstitialAd.loadAd();
        for (int click = 1; click <= 6; click++) {
            assertChooserOpened(R.id.GalleryBtn1);
            // With an interval of 3, the integer division gives 0, 0, 1, 1, 1, 2 over clicks 1 to
            // 6, so the ad shows on the third and sixth clicks.
            assertEquals(click / 3, listener.displayed);
            // Loaded again after each click, so an ad is ready whenever the count reaches the
            // interval.
            splash_screen.fbInterstitialAd.loadAd();
        }

        // A fresh ad that was never loaded. At count 3 the click still opens the chooser, and the
        // count is left at 3.
        splash_screen.fbInterstitialAd = new InterstitialAd(activity, "fb-interstitial");
        splash_screen.adShownCount = 3;
        assertChooserOpened(R.id.GalleryBtn2);
        assertEquals(3, splash_screen.adShownCount);
    }

    @Test
    public void adMobInterstitialIsShownOncePerIntervalWhenLoaded() {
        start(true);
        splash_screen.adAvailable = true;
        splash_screen.adType = "admob";
        splash_screen.adInterval = 2;
        splash_screen.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        splash_screen.adMobInterstitial.loadAd(null);
        // The count starts at 1, so the first click does not show the ad, and the ad stays loaded.
        assertChooserOpened(R.id.GalleryBtn);
        assertTrue(splash_screen.adMobInterstitial.isLoaded());
        assertChooserOpened(R.id.GalleryBtn);
        // The second click reaches the interval of 2 and shows the ad. The ad is no longer loaded
        // afterwards, and the count is back at 1.
        assertFalse(splash_screen.adMobInterstitial.isLoaded());
        assertEquals(1, splash_screen.adShownCount);
    }

    @Test
    public void pickedImageOpensTheEditorAndACancelledPickDoesNothing() {
        start(true);
        shadowOf(activity).clearNextStartedActivities();
        // A cancelled pick with no data starts nothing and leaves the main screen open.
        activity.onActivityResult(301, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        Uri picked = Uri.parse("file:///sdcard/photo.jpg");
        activity.onActivityResult(301, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Popular_BranoLorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getData());
        // Opening the editor from here sets the flag that the share screen's home button reads,
        // and the main screen finishes behind it.
        assertTrue(AppFlags.editorOpenedFromMain);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumOpensMyCreationOncePermitted() {
        start(false);
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.album).performClick();
        // Without storage permission the album button starts nothing.
        assertNull(nextStartedClass());

        // A second start builds a new activity with permissions granted, and the activity field
        // now points to it.
        start(true);
        activity.findViewById(R.id.album).performClick();
        assertEquals(Popular_MyCreationActivity.class.getName(), nextStartedClass());
        // ads on but no ad config loaded
        splash_screen.adAvailable = true;
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.album).performClick();
        assertEquals(Popular_MyCreationActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void backThenYesClosesTheApp() {
        start(true);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yesbtn).performClick();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
        // Exit is already finishing once create has run.
        assertTrue(Robolectric.buildActivity(Exit.class, exit).create().get().isFinishing());
        // ads on but no ad config loaded
        splash_screen.adAvailable = true;
        shadowOf(activity).clearNextStartedActivities();
        dialog.findViewById(R.id.yesbtn).performClick();
        // Ads on without an ad type still lead straight to Exit.
        assertEquals(Exit.class.getName(), nextStartedClass());
    }

    @Test
    public void backThenNoKeepsTheMainScreen() {
        start(true);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.nobtn).performClick();
        // No only dismisses the dialog; the activity is not finishing.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void facebookNativeAdFillsTheContainer() {
        // Set before start, so the values are in place when setup creates the activity.
        splash_screen.adType = "facebook";
        splash_screen.fbNativePlacementId = "fb-native";
        start(true);
        // Reuses SplashScreenTest's check of the native ad container.
        SplashScreenTest.assertNativeAdShown(activity);
    }

    @Test
    public void adMobBannerIsAddedToItsView() {
        splash_screen.adType = "admob";
        start(true);
        // The banner is added as the first child of adMobView.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adMobView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
