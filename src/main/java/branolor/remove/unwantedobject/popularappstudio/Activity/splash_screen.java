package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.apache.http.HttpEntity;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.smartpave.removeunwantedobject.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class splash_screen extends android.support.v7.app.AppCompatActivity {

    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public static Boolean adAvailable = true;
    public static int adInterval = 2;
    public static int adShownCount = 1;
    public static InterstitialAd fbInterstitialAd;
    public static String imageUrl = "";
    public static String redirectUrl = "";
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
    com.kaopiz.kprogresshud.KProgressHUD progressHud;
    final String logTag = splash_screen.class.getSimpleName();
    private NativeAdLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdContainer);
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        ((FrameLayout) this.nativeAdView.findViewById(R.id.frm_media)).setOnClickListener(new NativeAdMediaClickListener(this));
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        button.setVisibility(nativeAd.hasCallToAction() ? 0 : 4);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        ArrayList arrayList = new ArrayList();
        arrayList.add(textView);
        arrayList.add(button);
        nativeAd.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, arrayList);
    }

    private void loadFacebookNativeAd() {
        this.nativeAd = new NativeAd(this, fbNativePlacementId);
        this.nativeAd.setAdListener(new SplashNativeAdListener(this));
        this.nativeAd.loadAd();
    }

    public void checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        // Devices without a mobile or Wi-Fi radio report no info for that network type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
        boolean connected = (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
        if (connected) {
            new ConfigLoadTask().execute(new String[0]);
            return;
        }
        android.support.v7.app.AlertDialog create = new android.support.v7.app.AlertDialog.Builder(this).create();
        create.setTitle("Alert");
        create.setCancelable(false);
        create.setMessage("Please Check Your Internet Connection");
        create.setButton(-3, "Try Again", new TryAgainClickListener(this));
        create.show();
    }

    public void launchMainActivity() {
        Intent intent;

        if (adAvailable) {
            String str = adType;
            if (str.equals("facebook")) {
                if (fbInterstitialAd.isAdLoaded()) {
                    progressHud.dismiss();
                    startActivity(new Intent(this, Popular_MainActivity.class));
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
            } else if (!str.equals("admob")) {
                progressHud.dismiss();
                intent = new Intent(this, Popular_MainActivity.class);
            } else {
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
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
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    class ConfigLoadTask extends AsyncTask<String, String, String> {
        private ConfigLoadTask() {
        }

        // Fetches the ad configuration for this package from the server
        @Override
        public String doInBackground(String... strArr) {
            org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient();
            org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost("https://ads-config.example/addmob_admin/api.php");
            ArrayList arrayList = new ArrayList();
            arrayList.add(new org.apache.http.message.BasicNameValuePair("package_name", splash_screen.this.getApplicationContext().getPackageName()));
            try {
                httpPost.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(arrayList));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            org.apache.http.HttpResponse response = null;
            try {
                response = httpClient.execute(httpPost);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            if (response != null) {
                HttpEntity entity = response.getEntity();
                try {
                    String trim = org.apache.http.util.EntityUtils.toString(entity).trim();
                    JSONObject jSONObject = new JSONObject(trim);
                    splash_screen.bannerKey = jSONObject.getString("banner_key");
                    splash_screen.interstitialKey = jSONObject.getString("interstitial_key");
                    splash_screen.fbBannerPlacementId = jSONObject.getString("fb_banner");
                    splash_screen.fbInterstitialPlacementId = jSONObject.getString("fb_interstitial");
                    splash_screen.fbNativePlacementId = jSONObject.getString("fb_native");
                    splash_screen.adInterval = jSONObject.getInt("counter");
                    splash_screen.imageUrl = jSONObject.getString("image");
                    splash_screen.redirectUrl = jSONObject.getString("redirect_url");
                    splash_screen.adType = jSONObject.getString("adtype");
                    splash_screen.termsUrl = jSONObject.getString("tc");
                    if (splash_screen.adType.equals("")) {
                        splash_screen.adType = "facebook";
                    }
                    if (splash_screen.adType.equals("ad mob")) {
                        splash_screen.adType = "admob";
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            if (splash_screen.adType.equals("facebook")) {
                fbInterstitialAd = new InterstitialAd(splash_screen.this, fbInterstitialPlacementId);
                fbInterstitialAd.setAdListener(new SplashInterstitialAdListener(this));
                fbInterstitialAd.loadAd();
            } else if (splash_screen.adType.equals("admob")) {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(splash_screen.this);
                adMobInterstitial.setAdUnitId(interstitialKey);
                adMobInterstitial.setAdListener(new SplashAdMobListener(this));
                adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
            splash_screen.this.progressHud.dismiss();
            if (splash_screen.imageUrl.toLowerCase().equals("no image")) {
                String str = splash_screen.adType;
                if (str.equals("facebook")) {
                    splash_screen.this.loadFacebookNativeAd();
                } else if (str.equals("admob")) {
                    View findViewById = splash_screen.this.findViewById(R.id.adMobView);
                    com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(splash_screen.this);
                    bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    bannerView.setAdUnitId(splash_screen.bannerKey);
                    ((RelativeLayout) findViewById).addView(bannerView);
                    bannerView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                }
            } else {
                splash_screen.this.imageView.setVisibility(0);
                Glide.with(splash_screen.this).load(splash_screen.imageUrl).into(splash_screen.this.imageView);
                String str = splash_screen.adType;
                if (str.equals("facebook")) {
                    AdView adView = new AdView(splash_screen.this, fbBannerPlacementId, AdSize.BANNER_HEIGHT_50);
                    ((RelativeLayout) splash_screen.this.findViewById(R.id.adMobView)).addView(adView);
                    adView.loadAd();
                } else if (str.equals("admob")) {
                    View findViewById2 = splash_screen.this.findViewById(R.id.adMobView);
                    com.google.android.gms.ads.AdView bannerView2 = new com.google.android.gms.ads.AdView(splash_screen.this);
                    bannerView2.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    bannerView2.setAdUnitId(splash_screen.bannerKey);
                    ((RelativeLayout) findViewById2).addView(bannerView2);
                    bannerView2.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            splash_screen activity = splash_screen.this;
            com.kaopiz.kprogresshud.KProgressHUD hud = com.kaopiz.kprogresshud.KProgressHUD.create(activity);
            hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setLabel("Please wait");
            hud.setCancellable(false);
            hud.setAnimationSpeed(2);
            hud.setDimAmount(0.5f);
            hud.show();
            activity.progressHud = hud;
        }
    }
}
