// Stand-in for the Google Mobile Ads SDK (not served here): the ad callbacks, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
