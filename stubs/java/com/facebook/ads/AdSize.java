// Stand-in for the Facebook Audience Network SDK (an ad service): called members only.
package com.facebook.ads;

/**
 * One size only; the SDK's AdSize offers more.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
