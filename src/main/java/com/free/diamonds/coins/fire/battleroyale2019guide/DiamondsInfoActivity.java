package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DiamondsInfoActivity extends AppCompatActivity {

    AdView mAdView;
    boolean kindads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamondinfo );

        kindads = (Boolean) getIntent().getSerializableExtra("kindads");

        if(kindads) {
            personalizedAds();
        }else{
            noPersonalizedAds();
        }

        Typeface fuente = Typeface.createFromAsset(getAssets(),  "fonts/fuente.otf");
        TextView fontcambio = findViewById(R.id.textViewDiamInfo);
        fontcambio.setTypeface(fuente);

        TextView fontcambio2 = findViewById(R.id.textViewDiamInfo4);
        fontcambio2.setTypeface(fuente);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String market = "market://details?id=" + getPackageName();
        if (id == R.id.rateinstore) {
            ToGetPackageToStore.openMarketURL(this, market, link);
        } else if (id == R.id.provacypolicylink) {
            ToGetPackageToStore.openWebsite(this, "https://apps-maker.example/privacy-policy/");
        }
        return super.onOptionsItemSelected(item);
    }

    /*Banners + GDPR */
    public void noPersonalizedAds(){

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                .build();

        mAdView.loadAd(adRequest);

    }

    public void personalizedAds(){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    public Bundle bundlegdpr(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }
    /*Banners + GDPR */
}
