// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad service, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing; the SDK starts its services here.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
