package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Loot information screen. Its banner follows the ad choice passed in by the launching screen.
 */
public class LootInfoActivity extends AppCompatActivity {


    boolean kindads;
    AdView mAdView;
    TextView txt_help_gest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lootcrateinfo);

        // Callers must supply a "kindads" boolean extra. A missing extra yields null, and unboxing
        // it throws NullPointerException.
        kindads = (Boolean) getIntent().getSerializableExtra("kindads");

        if(kindads){
            personalizedAds();
        }
        else {
            noPersonalizedAds();
        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fuente.otf");
        TextView textViewNew = findViewById(R.id.textViewtitl2);
        textViewNew.setTypeface(typeface);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Both store addresses come from the running package name. Every item, handled or not,
        // still falls through to super.
        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String market = "market://details?id=" + getPackageName();

        if(id == R.id.rateinstore) {
            ToGetPackageToStore.openMarketURL(this,market,link);
        }
        if(id == R.id.provacypolicylink) {
            ToGetPackageToStore.openWebsite(this,"https://policy-host.example/privacy-policy/");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Banner request carrying the AdMob "npa" extra, which asks for non-personalized ads only.
     */
    public void noPersonalizedAds(){
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                .build();

        mAdView.loadAd(adRequest);
    }

    private Locale getLocale(Context c) {
        Locale loc = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loc = c.getResources().getConfiguration().getLocales().get(0);
        } else {
            loc = c.getResources().getConfiguration().locale;
        }

        return loc;
    }

    /**
     * Plain request with no extras, so personalized ads are allowed.
     */
    public void personalizedAds(){
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    /**
     * A new bundle is built on each call. "npa" set to "1" is the extra AdMob reads to serve
     * non-personalized ads.
     */
    public Bundle bundlegdpr(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }
}
