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
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("ALL")
public class GoldAndDiamondActivity extends AppCompatActivity {                                 //activity to select whether you want to obtain Gold or Diamonds

    AdView mAdView;
    boolean muestra,show;
    String textName;
    InterstitialAd interstitialAd;
    private boolean kindads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {                                        //On create method for the activity
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coinsdiamonds);                                                    //To set the activity xml

        kindads = (boolean)getIntent().getSerializableExtra("kindads");
        show = (boolean)getIntent().getSerializableExtra("show");
        textName = (String)getIntent().getSerializableExtra("textName");
        muestra = (boolean)getIntent().getSerializableExtra("muestra");

        if (kindads){
            personalizedAds();
        }else{
            noPersonalizedAds();
        }

        Button b1;
        Button b2;
        b1 = findViewById(R.id.button8);                                                    //Button to go to the gold activity
        b2 = findViewById(R.id.button9);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/fuente.otf");                              //font stuff

        TextView textView_t1 = findViewById(R.id.textViewtitl3);
        textView_t1.setTypeface(custom_font);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        if (kindads){
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }else {
            Bundle extras1 = bundlegdpr();
            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras1).build();
            interstitialAd.loadAd(request);
        }

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!muestra){
                    Intent intent = new Intent(GoldAndDiamondActivity.this, GoldInfoActivity.class);
                    intent.putExtra("kindads", kindads);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(GoldAndDiamondActivity.this, GoldActivity.class);
                    intent.putExtra("kindads", kindads);
                    intent.putExtra("show", show);
                    intent.putExtra("textName", textName);
                    startActivity(intent);
                }

            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override                                                                               //Button to go to the Diamonds activity
            public void onClick(View v) {
                if (!muestra){
                    Intent intent = new Intent(GoldAndDiamondActivity.this, DiamondsInfoActivity.class);
                    intent.putExtra("kindads", kindads);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(GoldAndDiamondActivity.this, DiamondsActivity.class);
                    intent.putExtra("kindads", kindads);
                    intent.putExtra("show", show);
                    intent.putExtra("textName", textName);
                    startActivity(intent);
                }

            }
        });
    }
    public void noPersonalizedAds(){
        mAdView = findViewById(R.id.adView);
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
        String url1= "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        String url = "market://details?id=" + this.getPackageName();
        String url2 = "https://apps.example/privacy-policy/";
        if (id == R.id.rateinstore){
            ToGetPackageToStore.openMarketURL(this,url,url1);
        }else if (id == R.id.provacypolicylink){
            ToGetPackageToStore.openWebsite(this,url2);
        }
        return super.onOptionsItemSelected(item);
    }
}
