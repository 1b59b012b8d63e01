/*
 * Receives Facebook native ad events for Popular_MainActivity and logs each one under the
 * activity's TAG. Once the ad has loaded, it hands the ad to populateNativeAd.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class MainNativeAdListener implements NativeAdListener {

    final Popular_MainActivity activity;

    MainNativeAdListener(Popular_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(this.activity.TAG, "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(this.activity.TAG, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(this.activity.TAG, "Native ad is loaded and ready to be displayed!");
        // This passes the activity's own nativeAd field rather than the callback's ad, so that
        // field must hold the same ad this listener was registered on.
        this.activity.populateNativeAd(this.activity.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(this.activity.TAG, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.activity.TAG, "Native ad impression logged!");
    }
}
