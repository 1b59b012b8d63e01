/*
 * Robolectric tests of the splash_screen activity. Each test picks the network state through the
 * ConnectivityManager shadow and may write a JSON config for the app's package into the folder
 * that AdConfigServer serves. It then builds the activity and checks dialogs, views, the
 * activity's static fields and the next started activity. Those static fields outlive each
 * activity, so resetSplashState restores them before every test, and some tests assign them
 * directly. Results that arrive later, such as the loaded config or the promo image, are awaited
 * with waitFor.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.smartpave.removeunwantedobject.R;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import adconfig.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * The server answers a config request for a package with <package>.json from this folder, or
     * with 404 when that file is absent, so CONFIG is the one file a test writes or deletes to
     * choose its case.
     */
    static final Path CONFIGS = Paths.get("target/test-configs");
    static final Path CONFIG = CONFIGS.resolve("com.smartpave.removeunwantedobject.json");

    @BeforeClass
    public static void startServer() throws IOException {
        Files.createDirectories(CONFIGS);
        // A GET for /promo.png must find this copy for the admob test's promo to load;
        // REPLACE_EXISTING lets a rerun overwrite the copy left by an earlier run.
        Files.copy(Paths.get("stubs/configs/promo.png"), CONFIGS.resolve("promo.png"), StandardCopyOption.REPLACE_EXISTING);
        try {
            // The server always binds the same port, so a second start in the same JVM throws
            // BindException, which is taken to mean it is already running.
            AdConfigServer.start(CONFIGS);
        } catch (BindException e) {
            // already serving CONFIGS for an earlier test class
        }
    }

    @Before
    public void resetSplashState() throws IOException {
        // Without the file the server answers 404, which is the no-config case; tests that need a
        // config write it again afterwards.
        Files.deleteIfExists(CONFIG);
        // These fields are static, so values from a previous test would leak into the next; the
        // no-config test expects exactly these defaults to survive: adType "", adInterval 2 and
        // termsUrl null.
        splash_screen.adAvailable = true;
        splash_screen.adType = "";
        splash_screen.imageUrl = "";
        splash_screen.redirectUrl = "";
        splash_screen.termsUrl = null;
        splash_screen.adInterval = 2;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of at most 100 rounds runs main-looper tasks due within the next 100 virtual ms,
        // then sleeps 20 real ms so other threads can progress. That allows about 10 virtual
        // seconds and 2 real seconds of sleep in total, and the assert below fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * adtype and image are pasted into the JSON unescaped, so they must not contain quotes. The
     * tests expect counter 3 to become adInterval 3, tc to become termsUrl and fb_native to become
     * the native placement id; an empty adtype ends as adType "facebook", and "ad mob" ends as
     * "admob".
     */
    static void writeConfig(String adtype, String image) throws IOException {
        Files.writeString(CONFIG, "{\"banner_key\":\"admob-banner\",\"interstitial_key\":\"admob-interstitial\","
                + "\"fb_banner\":\"fb-banner\",\"fb_interstitial\":\"fb-interstitial\",\"fb_native\":\"fb-native\","
                + "\"counter\":3,\"image\":\"" + image + "\",\"redirect_url\":\"http://ads-config.example/go\","
                + "\"adtype\":\"" + adtype + "\",\"tc\":\"http://ads-config.example/tc\"}");
    }

    static void setConnected(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Mobile is cleared so the Wi-Fi entry alone decides connectivity: online sets a CONNECTED
        // Wi-Fi NetworkInfo, while offline leaves both entries null.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    // Starts the splash screen online and waits until the config task has dismissed its HUD
    static splash_screen startLoaded() throws InterruptedException {
        setConnected(true);
        splash_screen activity = Robolectric.buildActivity(splash_screen.class).setup().get();
        // Read right after setup, while the HUD is still the latest dialog, because any later
        // dialog would replace what getLatestDialog returns.
        Dialog hud = ShadowDialog.getLatestDialog();
        waitFor(() -> !hud.isShowing());
        return activity;
    }

    /**
     * Counts onInterstitialDisplayed calls so a test can tell the interstitial was shown exactly
     * once; the other callbacks are ignored.
     */
    static class RecordingInterstitialListener implements InterstitialAdListener {
        int displayed;

        public void onInterstitialDisplayed(Ad ad) {
            displayed++;
        }

        public void onInterstitialDismissed(Ad ad) {
        }

        public void onError(Ad ad, AdError adError) {
        }

        public void onAdLoaded(Ad ad) {
        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }
    }

    @Test
    public void offlineShowsAlertAndTryAgainLoadsTheConfigOnceConnected() throws Exception {
        writeConfig("", "no image");
        setConnected(false);
        splash_screen activity = Robolectric.buildActivity(splash_screen.class).setup().get();
        assertNotNull(activity.findViewById(R.id.btnenterapp));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertFalse(shadowOf(alert).isCancelable());
        assertEquals("Please Check Your Internet Connection", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        // Tapping the neutral button while still offline must leave an alert, not the progress
        // HUD, as the latest dialog.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        setConnected(true);
        // Fetched again because the click above may have put up a new alert.
        alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Try Again", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // adType changes only once the config request has completed, so the test waits for that.
        waitFor(() -> splash_screen.adType.equals("facebook"));
    }

    @Test
    public void facebookConfigWithNoImageShowsTheNativeAd() throws Exception {
        writeConfig("", "no image");
        splash_screen activity = startLoaded();
        assertEquals("facebook", splash_screen.adType);
        assertEquals("fb-native", splash_screen.fbNativePlacementId);
        assertEquals(3, splash_screen.adInterval);
        assertEquals("http://ads-config.example/tc", splash_screen.termsUrl);
        assertTrue(splash_screen.fbInterstitialAd.isAdLoaded());
        assertEquals(View.GONE, activity.findViewById(R.id.imgurl).getVisibility());
        assertNativeAdShown(activity);
    }

    // One native ad with its body and sponsored label apart; a tap on its media acts on its call to action
    static void assertNativeAdShown(android.app.Activity activity) {
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        // The body text carries the placement id, which proves the config's fb_native value was
        // used to load the native ad.
        assertEquals("Test ad for placement fb-native", ((TextView) activity.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Sponsored", ((TextView) activity.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        boolean[] callToAction = {false};
        // The button's listener is replaced with a flag, so the flag is set only if a click on the
        // media frame is passed on to this button.
        activity.findViewById(R.id.native_ad_call_to_action).setOnClickListener(v -> callToAction[0] = true);
        activity.findViewById(R.id.frm_media).performClick();
        assertTrue(callToAction[0]);
    }

    @Test
    public void adMobConfigWithAnImageShowsThePromoAndABanner() throws Exception {
        writeConfig("ad mob", "https://ads-config.example/promo.png");
        splash_screen activity = startLoaded();
        assertEquals("admob", splash_screen.adType);
        assertTrue(splash_screen.adMobInterstitial.isLoaded());
        ViewGroup banner = activity.findViewById(R.id.adMobView);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        android.widget.ImageView promo = activity.findViewById(R.id.imgurl);
        assertEquals(View.VISIBLE, promo.getVisibility());
        // The image arrives after the config, from the server's copy of promo.png, so its drawable
        // has to be awaited.
        waitFor(() -> promo.getDrawable() != null);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void noConfigForThePackageKeepsTheDefaultsAndStartStillOpensTheMainScreen() throws Exception {
        // No config file exists, so the server answers 404 and the defaults from resetSplashState
        // must stay.
        splash_screen activity = startLoaded();
        assertEquals("", splash_screen.adType);
        assertEquals(2, splash_screen.adInterval);
        assertNull(splash_screen.termsUrl);
        // Checked before the tap so that the later isFinishing check shows the tap caused it.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnenterapp).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Popular_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startShowsTheFacebookInterstitialOnceLoaded() {
        setConnected(false);
        splash_screen activity = Robolectric.buildActivity(splash_screen.class).setup().get();
        // Set after setup so the test, not a config, decides the ad type; the fresh interstitial
        // starts unloaded, and its listener only counts displays.
        splash_screen.adType = "facebook";
        RecordingInterstitialListener listener = new RecordingInterstitialListener();
        splash_screen.fbInterstitialAd = new InterstitialAd(activity, "fb-interstitial");
        splash_screen.fbInterstitialAd.setAdListener(listener);

        activity.findViewById(R.id.btnenterapp).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        splash_screen.fbInterstitialAd.loadAd();
        // The recording listener does nothing on load, so the ad can only be shown by work the
        // activity has queued on the main looper within these 500 virtual ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Popular_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This interstitial's show reports displayed once per call, so 1 means show was called
        // exactly once.
        assertEquals(1, listener.displayed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startShowsTheAdMobInterstitialOnceLoaded() {
        setConnected(false);
        splash_screen activity = Robolectric.buildActivity(splash_screen.class).setup().get();
        splash_screen.adType = "admob";
        // A fresh interstitial with no listener, so it can only be shown if the activity itself
        // notices the load.
        splash_screen.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);

        activity.findViewById(R.id.btnenterapp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        splash_screen.adMobInterstitial.loadAd(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Popular_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This interstitial's show clears its loaded flag, so false means the ad was shown.
        assertFalse(splash_screen.adMobInterstitial.isLoaded());
    }

    @Test
    public void startWithoutAdsOpensTheMainScreen() {
        setConnected(false);
        splash_screen activity = Robolectric.buildActivity(splash_screen.class).setup().get();
        splash_screen.adAvailable = false;
        activity.findViewById(R.id.btnenterapp).performClick();
        assertEquals(Popular_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsAndPromoOpenTheirUrlOnlyWhenSet() {
        setConnected(false);
        splash_screen activity = Robolectric.buildActivity(splash_screen.class).setup().get();
        // termsUrl is null here, then empty, and redirectUrl is empty from resetSplashState, so
        // none of these three taps may start anything.
        activity.findViewById(R.id.pp).performClick();
        splash_screen.termsUrl = "";
        activity.findViewById(R.id.pp).performClick();
        activity.findViewById(R.id.imgurl).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        splash_screen.termsUrl = "http://ads-config.example/tc";
        activity.findViewById(R.id.pp).performClick();
        // getNextStartedActivity also removes the intent, so the next check sees only the one
        // started by the promo tap.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("http://ads-config.example/tc", terms.getDataString());

        splash_screen.redirectUrl = "http://ads-config.example/go";
        activity.findViewById(R.id.imgurl).performClick();
        assertEquals("http://ads-config.example/go", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
