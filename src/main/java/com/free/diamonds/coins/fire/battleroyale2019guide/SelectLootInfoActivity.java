/*
 * Shows the loot menu screen. It reads the ad-consent flag that the launching intent carries as
 * "kindads", loads the banner with or without the non-personalized extra, sets the title font, and
 * passes the same flag to whichever of the two screens a button starts. The options menu opens the
 * store page or the privacy page through ToGetPackageToStore.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loot section chooser: one button opens LootInfoActivity, the other WeaponsStatsActivity.
 */
public class SelectLootInfoActivity extends AppCompatActivity {

    AdView mAdView;
    private boolean kindads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectlootinfo);

        // The launching intent must carry "kindads": the cast unboxes the extra, so a missing one
        // throws a NullPointerException here.
        kindads = (boolean)getIntent().getSerializableExtra("kindads");

        // true means the user chose personalized ads; false sends the npa extra with the request.
        if (kindads){
            personalizedAds();
        }else{
            noPersonalizedAds();
        }

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/fuente.otf");
        TextView textView_t1 = findViewById(R.id.textViewtitl4);
        textView_t1.setTypeface(custom_font);

        Button b1 = findViewById(R.id.button13);
        Button b2 = findViewById(R.id.button14);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectLootInfoActivity.this, LootInfoActivity.class);
                // Passing the flag on keeps the next screen's banner on the same consent choice.
                intent.putExtra("kindads", kindads);
                startActivity(intent);
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectLootInfoActivity.this, WeaponsStatsActivity.class);
                intent.putExtra("kindads", kindads);
                startActivity(intent);
            }
        });
    }

    public void noPersonalizedAds(){
        mAdView = findViewById(R.id.adView);
        // AdMobAdapter reads the "npa" network extra as a request for non-personalized ads.
        Bundle extras = bundlegdpr();
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAdView.loadAd(adRequest);
    }

    public void personalizedAds(){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public Bundle bundlegdpr(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both store addresses are built from this app's own package name; the market scheme is
        // tried first and the web address is the fallback.
        String url1= "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        String url = "market://details?id=" + this.getPackageName();
        String url2 = "https://apps.example/privacy-policy/";
        if (id == R.id.rateinstore){
            ToGetPackageToStore.openMarketURL(this,url,url1);
        }else if (id == R.id.provacypolicylink){
            ToGetPackageToStore.openWebsite(this,url2);
        }
        // Returning the superclass result lets items not handled here fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
