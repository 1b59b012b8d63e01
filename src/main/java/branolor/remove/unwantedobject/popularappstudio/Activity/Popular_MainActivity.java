/*
 * Runs the home screen. Three gallery buttons each store a mode in SessionData.galleryMode and
 * open a system image picker, while the album button is handled by MyCreationClickListener. Before
 * each pick, a click counter kept in splash_screen decides whether a preloaded interstitial from
 * the configured ad network is shown over the picker. The picked image comes back through
 * onActivityResult with request code 301, which sets AppFlags.editorOpenedFromMain and hands the
 * image URI to Popular_BranoLorActivity. onCreate asks for storage permission at once and loads a
 * native ad or a banner depending on splash_screen.adType, and the static instance lets other
 * screens reach the live activity.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smartpave.removeunwantedobject.R;

import java.util.ArrayList;
import java.util.List;

import branolor.remove.unwantedobject.popularappstudio.Subfile.SessionData;
import branolor.remove.unwantedobject.popularappstudio.state.AppFlags;

public class Popular_MainActivity extends AppCompatActivity implements View.OnClickListener {
    final String TAG = splash_screen.class.getSimpleName();
    /**
     * Set in onCreate to the most recently created instance, and cleared when that one is destroyed.
     */
    public static Popular_MainActivity instance;
     /**
      * The three gallery buttons share this activity as their click listener; onClick tells them
      * apart by view id and stores galleryMode 1, 2 or 3 respectively.
      */
     ImageView galleryBtn;
     ImageView galleryBtn1;
     ImageView galleryBtn2;
     ImageView albumBtn;
     /**
      * Loaded only when adType is facebook, so it stays null for any other ad type; onDestroy
      * destroys it when set.
      */
     NativeAd nativeAd;
    private NativeAdLayout adContainer;
    /**
     * Recreated on each back press, so the field always holds the latest dialog built.
     */
    Dialog backPressDialog;
    private LinearLayout nativeAdView;

    /**
     * Populate the ad view with the ad data
     *
     * @param nativeAd the nativeAd that contains the ad data
     */
    void populateNativeAd(NativeAd nativeAd) {
        // Detaches whatever views the ad was bound to before, so binding it again does not leave
        // the old registration active.
        nativeAd.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing the container as parent with attachToRoot false gives the inflated root proper
        // layout params; the next line attaches it explicitly.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout1, adContainer, false);
        adContainer.addView(nativeAdView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        FrameLayout frameLayout = nativeAdView.findViewById(R.id.frm_media);
        // The media frame gets its own listener, separate from the clickable views registered with
        // the ad below.
        frameLayout.setOnClickListener(new MediaFrameClickListener(this));

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad to the inflated layout; the SDK fills the media and icon views from the ad
        // data.
        nativeAd.registerViewForInteraction(
                nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Wires the three gallery views to onClick and the album view to MyCreationClickListener; it
     * must run after setContentView, because the ids come from activity_mainww.
     */
    private void setupButtons() {
        galleryBtn = findViewById(R.id.GalleryBtn);
        galleryBtn.setOnClickListener(this);
        galleryBtn1 = findViewById(R.id.GalleryBtn1);
        galleryBtn1.setOnClickListener(this);
        galleryBtn2 = findViewById(R.id.GalleryBtn2);
        galleryBtn2.setOnClickListener(this);
        albumBtn = findViewById(R.id.album);
        albumBtn.setOnClickListener(new MyCreationClickListener(this));

    }

    /**
     * Starts an asynchronous load with the placement id held by splash_screen; the result arrives
     * at MainNativeAdListener, which is given this activity.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, splash_screen.fbNativePlacementId);
        nativeAd.setAdListener(new MainNativeAdListener(this));
        nativeAd.loadAd();
    }

    /**
     * Requests read and write storage together under request code 100, which
     * onRequestPermissionsResult matches.
     */
    final void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    /**
     * Returns true only when both read and write are granted; if either is missing, the gallery
     * buttons call requestStoragePermission instead of opening the picker.
     */
    public boolean hasStoragePermission() {
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 301, used by every picker launch in onClick, is handled; other codes
        // and cancelled picks do nothing.
        switch (requestCode) {
            // 301: an image was picked through the gallery chooser
            case 301: {
                if (resultCode == RESULT_OK) {
                    // Popular_ShareActivity's home action reads this flag and, when it is set,
                    // finishes the editor instance.
                    AppFlags.editorOpenedFromMain = true;
                    Intent editorIntent = new Intent(Popular_MainActivity.this, Popular_BranoLorActivity.class);
                    editorIntent.setData(intent.getData());
                    startActivity(editorIntent);
                    // This activity finishes after handing off, so the editor replaces it; the
                    // share screen's home action later restarts it in a cleared task.
                    finish();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A fresh dialog is built on every press from dailog_backpress; its yes and no buttons go
        // to ExitClickListener and ExitNoClickListener, each given this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_backpress, null);
        Button exit = view.findViewById(R.id.yesbtn);
        Button cancel = view.findViewById(R.id.nobtn);
        exit.setOnClickListener(new ExitClickListener(this));
        cancel.setOnClickListener(new ExitNoClickListener(this));
        builder.setView(view);
        backPressDialog = builder.create();

        // Skipping show while finishing avoids attaching a dialog window to an activity that is
        // going away.
        if (!isFinishing()) {
            backPressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // All three gallery cases follow the same steps and differ only in the galleryMode value
        // they store.
        switch (v.getId()) {
            case R.id.GalleryBtn:
                if (hasStoragePermission()) {
                    // With no ads available the counter is left untouched and the picker opens
                    // directly.
                    if (!splash_screen.adAvailable) {
                        SessionData.galleryMode = 1;
                        intent = new Intent("android.intent.action.GET_CONTENT");
                    } else if (splash_screen.adType.equals("facebook")) {
                        // adShownCount counts picks since the last interstitial. With adInterval 3
                        // and a count of 1, the first tap raises the count to 2, the second to 3,
                        // and the third finds the two equal, shows the ad and resets the count to
                        // 1. If the ad is not loaded at that point the count stays equal, so every
                        // later tap retries until an ad is ready.
                        if (splash_screen.adInterval == splash_screen.adShownCount) {
                            if (splash_screen.fbInterstitialAd.isAdLoaded()) {
                                splash_screen.adShownCount = 1;
                                SessionData.galleryMode = 1;
                                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                                pickIntent.setType("image/*");
                                // The picker is started before the interstitial, so the ad is
                                // launched on top of it, and the early return skips the shared
                                // launch at the end of the case.
                                startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_open_source_title)), 301);
                                splash_screen.fbInterstitialAd.show();
                                return;
                            }
                            SessionData.galleryMode = 1;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        } else {
                            splash_screen.adShownCount++;
                            SessionData.galleryMode = 1;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        }
                    } else if (splash_screen.adType.equals("admob")) {
                        // Follows the same counter rule as the facebook branch, using the AdMob
                        // interstitial instead.
                        if (splash_screen.adInterval == splash_screen.adShownCount) {
                            if (splash_screen.adMobInterstitial.isLoaded()) {
                                splash_screen.adShownCount = 1;
                                SessionData.galleryMode = 1;
                                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                                pickIntent.setType("image/*");
                                startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_open_source_title)), 301);
                                splash_screen.adMobInterstitial.show();
                                return;
                            }
                            SessionData.galleryMode = 1;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        } else {
                            splash_screen.adShownCount++;
                            SessionData.galleryMode = 1;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        }
                    } else {
                        // An adType other than facebook or admob, such as none loaded, shows no ad.
                        SessionData.galleryMode = 1;
                        intent = new Intent("android.intent.action.GET_CONTENT");
                    }
                    // All branches that did not return end here: an image MIME type and a chooser
                    // titled from resources, launched with request code 301.
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), 301);
                    return;
                }
                // Without both permissions nothing opens; the user must tap again after granting.
                requestStoragePermission();
                return;
            // Runs the same flow as GalleryBtn, with galleryMode 2.
            case R.id.GalleryBtn1:
                if (hasStoragePermission()) {
                    if (!splash_screen.adAvailable) {
                        SessionData.galleryMode = 2;
                        intent = new Intent("android.intent.action.GET_CONTENT");
                    } else if (splash_screen.adType.equals("facebook")) {
                        if (splash_screen.adInterval == splash_screen.adShownCount) {
                            if (splash_screen.fbInterstitialAd.isAdLoaded()) {
                                splash_screen.adShownCount = 1;
                                SessionData.galleryMode = 2;
                                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                                pickIntent.setType("image/*");
                                startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_open_source_title)), 301);
                                splash_screen.fbInterstitialAd.show();
                                return;
                            }
                            SessionData.galleryMode = 2;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        } else {
                            splash_screen.adShownCount++;
                            SessionData.galleryMode = 2;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        }
                    } else if (splash_screen.adType.equals("admob")) {
                        if (splash_screen.adInterval == splash_screen.adShownCount) {
                            if (splash_screen.adMobInterstitial.isLoaded()) {
                                splash_screen.adShownCount = 1;
                                SessionData.galleryMode = 2;
                                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                                pickIntent.setType("image/*");
                                startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_open_source_title)), 301);
                                splash_screen.adMobInterstitial.show();
                                return;
                            }
                            SessionData.galleryMode = 2;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        } else {
                            splash_screen.adShownCount++;
                            SessionData.galleryMode = 2;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        }
                    } else {
                        SessionData.galleryMode = 2;
                        intent = new Intent("android.intent.action.GET_CONTENT");
                    }
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), 301);
                    return;
                }
                requestStoragePermission();
                return;
            // Runs the same flow as GalleryBtn, with galleryMode 3.
            case R.id.GalleryBtn2:
                if (hasStoragePermission()) {
                    if (!splash_screen.adAvailable) {
                        SessionData.galleryMode = 3;
                        intent = new Intent("android.intent.action.GET_CONTENT");
                    } else if (splash_screen.adType.equals("facebook")) {
                        if (splash_screen.adInterval == splash_screen.adShownCount) {
                            if (splash_screen.fbInterstitialAd.isAdLoaded()) {
                                splash_screen.adShownCount = 1;
                                SessionData.galleryMode = 3;
                                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                                pickIntent.setType("image/*");
                                startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_open_source_title)), 301);
                                splash_screen.fbInterstitialAd.show();
                                return;
                            }
                            SessionData.galleryMode = 3;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        } else {
                            splash_screen.adShownCount++;
                            SessionData.galleryMode = 3;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        }
                    } else if (splash_screen.adType.equals("admob")) {
                        if (splash_screen.adInterval == splash_screen.adShownCount) {
                            if (splash_screen.adMobInterstitial.isLoaded()) {
                                splash_screen.adShownCount = 1;
                                SessionData.galleryMode = 3;
                                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                                pickIntent.setType("image/*");
                                startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_open_source_title)), 301);
                                splash_screen.adMobInterstitial.show();
                                return;
                            }
                            SessionData.galleryMode = 3;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        } else {
                            splash_screen.adShownCount++;
                            SessionData.galleryMode = 3;
                            intent = new Intent("android.intent.action.GET_CONTENT");
                        }
                    } else {
                        SessionData.galleryMode = 3;
                        intent = new Intent("android.intent.action.GET_CONTENT");
                    }
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), 301);
                    return;
                }
                requestStoragePermission();
                return;
            // Only the three gallery ids are registered to this listener; the album view uses its
            // own.
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainww);
        // onDestroy clears this reference only while it still points to this activity.
        instance = this;
        setupButtons();

        // Asks on every creation, whether or not permission is already granted; the gallery
        // buttons check again before opening the picker.
        requestStoragePermission();

        // adType must be non-null here, because equals is called on it; any value other than
        // facebook or admob loads no ad.
        if (splash_screen.adType.equals("facebook")) {
            loadNativeAd();
        } else if (splash_screen.adType.equals("admob")) {
            // The banner is built in code, added to the adMobView container, and given the unit id
            // from splash_screen.bannerKey.
            RelativeLayout adMobView = this.findViewById(R.id.adMobView);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(splash_screen.bannerKey);
            adMobView.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
    @Override
    public void onDestroy() {
        // nativeAd is set only for the facebook ad type, hence the null check.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Compared first so that a newer instance created before this one is destroyed keeps its
        // reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // An empty result array, as when the request is interrupted, shows no toast.
                if (grantResults.length > 0) {
                    boolean readPermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;
                    boolean writePermission = grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;

                    // Reports granted only when both read and write came back granted.
                    Toast.makeText(this, (readPermission && writePermission) ?
                            "Permission Granted" : "Permission Denied", Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }
}
