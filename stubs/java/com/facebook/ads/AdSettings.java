// Stand-in for the Facebook Audience Network SDK (an ad service): called members only.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing; the SDK registers the test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
