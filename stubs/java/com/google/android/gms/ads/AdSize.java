// Stand-in for the Google Mobile Ads SDK (an ad service): called members only.
package com.google.android.gms.ads;

/**
 * One size only; the SDK's AdSize offers more.
 */
public enum AdSize {
    BANNER
}
