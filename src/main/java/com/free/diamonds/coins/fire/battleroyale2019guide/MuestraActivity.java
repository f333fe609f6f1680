/*
 * Collects a player name and forwards it to one of two screens. onCreate reads the kindads, page
 * and show extras and loads the banner and an interstitial. Both requests carry the
 * non-personalized extras only when kindads is false. The name field is filled from the name last
 * saved in the "prefs" file. The button saves the name again and opens the gold-and-diamond screen
 * when page is 0, or the crates screen otherwise; the top menu offers a store-rating link and a
 * privacy-policy link.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.DialogsBuilder;
import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MuestraActivity extends AppCompatActivity {
     /**
      * Chooses the button's target: 0 opens GoldAndDiamondActivity, any other value opens
      * CratesActivity.
      */
     int page;
     boolean show;
    /**
     * Read from the "kindads" extra; true sends plain ad requests, false adds the bundle from
     * bundlegdpr to each request this screen makes.
     */
    private boolean kindads;
    AdView mAdView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enprof);

        // Each extra is cast and unboxed at once, so the caller must put all three (two booleans
        // and an int); a missing one makes the unboxing throw.
        kindads = (boolean) getIntent().getSerializableExtra("kindads");
        page = (int) getIntent().getSerializableExtra("page");
        show = (boolean) getIntent().getSerializableExtra("show");
        if(kindads)
            personalizedAds();
        else
            noPersonalizedAds();
        Button bAdelante=findViewById(R.id.button12);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest;
        if(kindads) {
            adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }else{
             adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                    .build();
            interstitialAd.loadAd(adRequest);
        }
        // The default is the same string compared below, so the field is only prefilled when a
        // name was stored earlier.
        SharedPreferences prefs=getSharedPreferences("prefs",MODE_PRIVATE);
        String noName="";
        String nombre=prefs.getString("nombre",noName);
        final EditText textName = findViewById(R.id.userName);
        if(!nombre.equals(noName)){
            textName.setText(nombre);
        }
        bAdelante.setOnClickListener(new View.OnClickListener() {
              @Override
            public void onClick(View v) {
                  // The check runs on the trimmed text, so a name made of spaces counts as empty; a
                  // name that passes is stored untrimmed.
                  if(!textName.getText().toString().trim().matches("")) {
                      SharedPreferences prefs=getSharedPreferences("prefs",MODE_PRIVATE);
                  SharedPreferences.Editor editor=prefs.edit();
                  editor.putString("nombre",textName.getText().toString());
                  editor.apply();
                  // Both targets get kindads, show set to true and the untrimmed name; only the
                  // GoldAndDiamondActivity intent also carries muestra set to true.
                  Intent nextIntent = null;
                  if(page == 0) {
                      nextIntent = new Intent(MuestraActivity.this, GoldAndDiamondActivity.class);
                      nextIntent.putExtra("kindads", kindads);
                      nextIntent.putExtra("show", true);
                      nextIntent.putExtra("textName", textName.getText().toString());
                  nextIntent.putExtra("muestra",true);}
                  else{
                      nextIntent = new Intent(MuestraActivity.this, CratesActivity.class);
                      nextIntent.putExtra("kindads", kindads);
                      nextIntent.putExtra("show", true);
                      nextIntent.putExtra("textName", textName.getText().toString());
                  }

                  // This screen is not finished, so Back from the next screen returns here with
                  // the name still filled in.
                  startActivity(nextIntent);
              }  else {
                  // Reached when the trimmed name is empty; nothing is saved and no screen opens.
                  DialogsBuilder.showDialog(MuestraActivity.this,getApplicationContext().getResources().getString(R.string.info),getApplicationContext().getResources().getString(R.string.fieldIsEmpty),"OK");
              }

            }
        });
        // The font is loaded from assets on each onCreate and applied only to the heading text
        // view.
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/fuente.otf");
        final TextView tvTexto = findViewById(R.id.textViewenprof);
        tvTexto.setTypeface(font);

    }
    public void noPersonalizedAds(){ //anuncios no personalizados
        mAdView=findViewById(R.id.adView);//banner del layout
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                .build();
        mAdView.loadAd(adRequest);
    }
    public void personalizedAds(){ //anuncios personalizados
        mAdView=findViewById(R.id.adView);//banner del layout
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Builds the extras used by noPersonalizedAds and by the interstitial request when kindads is
     * false; each call returns a new Bundle.
     */
    public Bundle bundlegdpr(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    //add the top menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both store addresses are built from this app's package id, and openMarketURL receives
        // the market URI together with the https store page.
        String name= this.getPackageName();//obtenemos el package de la aplicacion
        String urlofstore = "https://play.google.com/store/apps/details?id="+name;
        String url = "market://details?id="+name;
        if(id==R.id.rateinstore)
            ToGetPackageToStore.openMarketURL(this,url,urlofstore);
        else if(id==R.id.provacypolicylink)
            ToGetPackageToStore.openWebsite(this,"https://apps-publisher.example/privacy-policy/");
        // Handled items still fall through to the default handling, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
