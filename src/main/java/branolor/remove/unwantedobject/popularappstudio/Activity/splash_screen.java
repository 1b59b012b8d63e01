/*
 * Runs the launch screen. On create it checks for a mobile or Wi-Fi connection, then
 * ConfigLoadTask loads this package's ad settings from a server and stores them in static fields
 * that the rest of the app reads. Once the settings arrive, it starts loading an interstitial for
 * the chosen network. It also fills the screen with either a promo image plus banner or, when the
 * image value is "no image", a native ad or banner. The enter button calls launchMainActivity,
 * which opens Popular_MainActivity, showing the interstitial if it is ready and polling every 500
 * ms while one may still arrive.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smartpave.removeunwantedobject.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class splash_screen extends AppCompatActivity {

    /**
     * Created only when adType is "admob" in onPostExecute and null until then, so any reader must
     * check adType first.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Starts true and is then set by the interstitial listeners: true on load and false on
     * failure. launchMainActivity keeps polling while it is true and no ad has loaded yet.
     */
    public static Boolean adAvailable = true;
    /**
     * Number of clicks between interstitials, replaced by the server's "counter" value and
     * compared against adShownCount.
     */
    public static int adInterval = 2;
    /**
     * Clicks counted toward adInterval; it starts at 1 and is reset to 1 each time an interstitial
     * is shown.
     */
    public static int adShownCount = 1;
    /**
     * onCreate gives this an instance with an empty placement id, so it is never null.
     * ConfigLoadTask replaces it with one for fbInterstitialPlacementId when adType is "facebook".
     */
    public static InterstitialAd fbInterstitialAd;
    /**
     * Promo image URL from the server. The value "no image", in any letter case, switches the
     * screen to the native-ad or banner layout instead.
     */
    public static String imageUrl = "";
    public static String redirectUrl = "";
    /**
     * Ad network name from the server, normalized in doInBackground. It stays empty if the request
     * fails, and then no ads are set up and the main screen opens without one.
     */
    public static String adType = "";
    public static String fbBannerPlacementId = "YOUR_PLACEMENT_ID";
    public static String fbInterstitialPlacementId = "YOUR_PLACEMENT_ID";
    public static String bannerKey;
    public static String interstitialKey;
    public static String fbNativePlacementId = "YOUR_PLACEMENT_ID";

    public static String termsUrl;
    NativeAd nativeAd;
    Handler handler;
    ImageView imageView;
    /**
     * Spinner shared by onPreExecute, StartClickListener and launchMainActivity; the one created
     * most recently is the one that gets dismissed.
     */
    KProgressHUD progressHud;
    final String logTag = splash_screen.class.getSimpleName();
    private NativeAdLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    /**
     * Inflates native_ad_layout into native_ad_container, puts the AdChoices view in its own
     * container and fills the text fields from the ad. It then registers only the title and the
     * call-to-action button as clickable.
     */
    void populateNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration before the ad is bound to the newly inflated
        // layout.
        nativeAd.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdContainer);
        // Emptying the container first keeps exactly one options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView adIconView = this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        this.nativeAdView.findViewById(R.id.frm_media).setOnClickListener(new NativeAdMediaClickListener(this));
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE is used rather than GONE, so a hidden button still keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // mediaView and adIconView are passed so the library can fill them with the ad's media and
        // icon, while only the listed views respond to clicks.
        nativeAd.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, clickableViews);
    }

    /**
     * Creates the native ad for fbNativePlacementId. The listener is set before loadAd so that
     * onAdLoaded reaches populateNativeAd.
     */
    private void loadFacebookNativeAd() {
        this.nativeAd = new NativeAd(this, fbNativePlacementId);
        this.nativeAd.setAdListener(new SplashNativeAdListener(this));
        this.nativeAd.loadAd();
    }

    /**
     * Starts ConfigLoadTask when mobile or Wi-Fi is connected. Otherwise it shows an alert whose
     * only button is handled by TryAgainClickListener.
     */
    public void checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that network type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Example: on a Wi-Fi-only tablet, mobileInfo is null and Wi-Fi is CONNECTED, which gives
        // true; when both are null the result is false.
        boolean connected = (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
        if (connected) {
            new ConfigLoadTask().execute();
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert");
        // Not cancellable, so the user cannot dismiss the alert without pressing its button.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Please Check Your Internet Connection");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Try Again", new TryAgainClickListener(this));
        alertDialog.show();
    }

    /**
     * Opens Popular_MainActivity and finishes the splash screen, showing the configured
     * interstitial first if it is loaded. While adAvailable is true and the ad is not loaded yet,
     * it instead posts FacebookAdWaitRunnable or AdMobAdWaitRunnable for 500 ms later and returns,
     * leaving the spinner showing.
     */
    public void launchMainActivity() {
        Intent intent;

        if (adAvailable) {
            if (adType.equals("facebook")) {
                // Never null here, because onCreate always creates an instance before any click
                // can reach this point.
                if (fbInterstitialAd.isAdLoaded()) {
                    progressHud.dismiss();
                    startActivity(new Intent(this, Popular_MainActivity.class));
                    // The main screen is started and the splash finished before show(), so the
                    // interstitial is displayed on top of the new screen.
                    finish();
                    fbInterstitialAd.show();
                    return;
                } else if (adAvailable) {
                    // Interstitial not ready yet: check again shortly
                    this.handler = new Handler();
                    this.handler.postDelayed(new FacebookAdWaitRunnable(this), 500);
                    return;
                } else {
                    progressHud.dismiss();
                    intent = new Intent(this, Popular_MainActivity.class);
                }
            } else if (!adType.equals("admob")) {
                progressHud.dismiss();
                intent = new Intent(this, Popular_MainActivity.class);
            } else {
                // adMobInterstitial exists only when adType was "admob" in onPostExecute, which
                // this branch also requires.
                if (adMobInterstitial.isLoaded()) {
                    progressHud.dismiss();
                    startActivity(new Intent(this, Popular_MainActivity.class));
                    finish();
                    adMobInterstitial.show();
                    return;
                } else if (adAvailable) {
                    this.handler = new Handler();
                    this.handler.postDelayed(new AdMobAdWaitRunnable(this), 500);
                    return;
                } else {
                    progressHud.dismiss();
                    intent = new Intent(this, Popular_MainActivity.class);
                }
            }
        } else {
            intent = new Intent(this, Popular_MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Wires the splash buttons and starts the connectivity check, which in turn starts the
     * configuration request.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        // An instance with an empty placement id, so launchMainActivity can call isAdLoaded on it
        // before the configured interstitial is created.
        fbInterstitialAd = new InterstitialAd(this, "");
        Button button = (Button) findViewById(R.id.btnenterapp);
        this.imageView = (ImageView) findViewById(R.id.imgurl);
        this.imageView.setOnClickListener(new RedirectClickListener(this));
        ((Button) findViewById(R.id.pp)).setOnClickListener(new TermsClickListener(this));
        button.setOnClickListener(new StartClickListener(this));
        checkInternetConnection();
    }

    @Override
    public void onDestroy() {
        // nativeAd is set only when the Facebook native ad was requested, so it may still be null
        // here.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Posts the package name in the background and copies the JSON reply into the static fields.
     * Back on the main thread, it then starts the interstitial and fills the banner area.
     * onPreExecute shows the spinner that onPostExecute dismisses.
     */
    class ConfigLoadTask extends AsyncTask<String, String, String> {
        private ConfigLoadTask() {
        }

        // Fetches the ad configuration for this package from the server
        @Override
        public String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://ads-config.example/addmob_admin/api.php");
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("package_name", splash_screen.this.getApplicationContext().getPackageName()));
            try {
                // Sends the body as form data with the single field package_name.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Stays null when the request throws, and then every static field keeps its default
            // value.
            HttpResponse response = null;
            try {
                response = httpClient.execute(httpPost);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {
                HttpEntity entity = response.getEntity();
                try {
                    // The reply must be a JSON object containing every key read below. A missing
                    // key throws JSONException, so fields read before it keep their new values and
                    // those after it stay unchanged.
                    JSONObject config = new JSONObject(EntityUtils.toString(entity).trim());
                    splash_screen.bannerKey = config.getString("banner_key");
                    splash_screen.interstitialKey = config.getString("interstitial_key");
                    splash_screen.fbBannerPlacementId = config.getString("fb_banner");
                    splash_screen.fbInterstitialPlacementId = config.getString("fb_interstitial");
                    splash_screen.fbNativePlacementId = config.getString("fb_native");
                    // getInt also accepts a numeric string, such as "3", for this value.
                    splash_screen.adInterval = config.getInt("counter");
                    splash_screen.imageUrl = config.getString("image");
                    splash_screen.redirectUrl = config.getString("redirect_url");
                    splash_screen.adType = config.getString("adtype");
                    splash_screen.termsUrl = config.getString("tc");
                    // Maps the network name onto the two values the rest of the app compares
                    // against: an empty value defaults to "facebook", and "ad mob" becomes
                    // "admob".
                    if (splash_screen.adType.equals("")) {
                        splash_screen.adType = "facebook";
                    }
                    if (splash_screen.adType.equals("ad mob")) {
                        splash_screen.adType = "admob";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The result is unused; onPostExecute reads the static fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            // Only one interstitial is created, chosen by adType. For any other value neither
            // network is set up and adAvailable keeps its current value.
            if (splash_screen.adType.equals("facebook")) {
                fbInterstitialAd = new InterstitialAd(splash_screen.this, fbInterstitialPlacementId);
                fbInterstitialAd.setAdListener(new SplashInterstitialAdListener(this));
                fbInterstitialAd.loadAd();
            } else if (splash_screen.adType.equals("admob")) {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(splash_screen.this);
                adMobInterstitial.setAdUnitId(interstitialKey);
                adMobInterstitial.setAdListener(new SplashAdMobListener(this));
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
            // Dismisses the spinner stored by onPreExecute now that the configuration step is
            // over.
            splash_screen.this.progressHud.dismiss();
            // Because of toLowerCase, "No Image" also matches; any other value is loaded as an
            // image URL with Glide.
            if (splash_screen.imageUrl.toLowerCase().equals("no image")) {
                if (splash_screen.adType.equals("facebook")) {
                    splash_screen.this.loadFacebookNativeAd();
                } else if (splash_screen.adType.equals("admob")) {
                    // AdMob banner keyed by bannerKey, added to the adMobView container.
                    RelativeLayout adMobView = splash_screen.this.findViewById(R.id.adMobView);
                    com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(splash_screen.this);
                    bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    bannerView.setAdUnitId(splash_screen.bannerKey);
                    adMobView.addView(bannerView);
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
            } else {
                // The image is made visible only on this branch; clicks on it reach
                // RedirectClickListener, set in onCreate.
                splash_screen.this.imageView.setVisibility(View.VISIBLE);
                Glide.with(splash_screen.this).load(splash_screen.imageUrl).into(splash_screen.this.imageView);
                if (splash_screen.adType.equals("facebook")) {
                    // Facebook banner 50 dp high for fbBannerPlacementId, placed in the same
                    // container that holds the AdMob banner.
                    AdView adView = new AdView(splash_screen.this, fbBannerPlacementId, AdSize.BANNER_HEIGHT_50);
                    ((RelativeLayout) splash_screen.this.findViewById(R.id.adMobView)).addView(adView);
                    adView.loadAd();
                } else if (splash_screen.adType.equals("admob")) {
                    RelativeLayout adMobView = splash_screen.this.findViewById(R.id.adMobView);
                    com.google.android.gms.ads.AdView bannerView2 = new com.google.android.gms.ads.AdView(splash_screen.this);
                    bannerView2.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    bannerView2.setAdUnitId(splash_screen.bannerKey);
                    adMobView.addView(bannerView2);
                    bannerView2.loadAd(new AdRequest.Builder().build());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            splash_screen activity = splash_screen.this;
            KProgressHUD hud = KProgressHUD.create(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setLabel("Please wait");
            hud.setCancellable(false);
            hud.setAnimationSpeed(2);
            hud.setDimAmount(0.5f);
            hud.show();
            activity.progressHud = hud;
        }
    }
}
