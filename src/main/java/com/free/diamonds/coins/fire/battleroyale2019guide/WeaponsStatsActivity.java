/*
 * Shows the weapons statistics screen with a banner ad, a custom title font and an options menu.
 * onCreate reads the kindads extra from the launching Intent and loads either a personalized or a
 * non-personalized ad request into adView. The menu offers rating the app in the store and opening
 * a privacy policy page.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class WeaponsStatsActivity extends AppCompatActivity {
    AdView mAdView;

    boolean kindads; //true personalized, false no personalized

    TextView txt_help_gest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weaponsstats_layout);

        Intent i = getIntent();
        // The launching Intent must carry this extra: if kindads is missing the cast yields null,
        // and unboxing it in the if below throws NullPointerException.
        kindads = (Boolean)i.getSerializableExtra("kindads");

        if (kindads){
            personalizedAds();
        }else{
            noPersonalizedAds();
        }

        // createFromAsset fails if fonts/fuente.otf is not in the assets folder.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/fuente.otf");
        TextView title = findViewById(R.id.textViewtitl2);
        title.setTypeface(typeFace);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both store addresses are built from this app's package name and handed to
        // ToGetPackageToStore, which decides which one to open.
        String toStoreURL = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String toStoreMARKET = "market://details?id=" + getPackageName();

        if(id == R.id.rateinstore){
            ToGetPackageToStore.openMarketURL(this, toStoreMARKET, toStoreURL);

        }else if(id == R.id.provacypolicylink){
            ToGetPackageToStore.openWebsite(this, "https://apps-policy.example/privacy-policy/");
        }

        // The result of the super call is returned for every item, including the two handled
        // above.
        return super.onOptionsItemSelected(item);
    }

    public void noPersonalizedAds(){
        //No personalized Ads
        mAdView = this.findViewById(R.id.adView);
        // The extras bundle from bundlegdpr is attached for AdMobAdapter, so this request asks for
        // non-personalized ads.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr()).build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Reads the primary locale: on API 24 and later it takes the first entry of the locale list,
     * and on older versions it uses the single locale field.
     */
    private Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    public void personalizedAds(){
        //Personalized Ads
        mAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public Bundle bundlegdpr(){
        Bundle extras = new Bundle();
        // The AdMob network extra npa set to "1" marks the request as non-personalized.
        extras.putString("npa", "1");
        return extras;
    }
}
