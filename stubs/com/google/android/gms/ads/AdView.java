// Stand-in for the Google Mobile Ads SDK (not served here): the banner view. It serves no ad; it
// shows a plain placeholder that says whether the request allowed personalized ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Extends TextView so the placeholder can show text; the SDK's AdView is a ViewGroup that holds
 * the ad's own views.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void loadAd(AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        boolean npa = extras != null && "1".equals(extras.getString("npa"));
        setText(npa ? "Ad (non-personalized)" : "Ad (personalized)");
    }
}
