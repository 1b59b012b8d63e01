// Stand-in for the Facebook Audience Network SDK (an ad service, not served): called members only.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
