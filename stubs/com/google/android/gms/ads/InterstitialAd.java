// Stand-in for the Google Mobile Ads SDK (not served here): a full-screen ad with no network.
// It is loaded once loadAd was called; show() uses it up and, after the click that showed it has
// been handled, calls the listener's onAdOpened and then onAdClosed on the main thread. When the
// system property "ads.nofill" is true, no ad is served (as when offline), so none loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    public static final String NO_FILL = "ads.nofill";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        // Counts as loaded at once and calls no listener; the SDK loads over the network and
        // reports through onAdLoaded or onAdFailedToLoad.
        loaded = !Boolean.getBoolean(NO_FILL);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
