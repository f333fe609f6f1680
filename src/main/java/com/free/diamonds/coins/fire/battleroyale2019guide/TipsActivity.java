/*
 * Shows the tips screen and applies the custom asset font to its nine title views; the top menu
 * offers the store-rating and privacy-policy links.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.android.gms.ads.AdView;

public class TipsActivity extends AppCompatActivity {
    boolean kindads;
    AdView mAdView;
    TextView  txt_help_gest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_layout);
        // The font is loaded once and shared by all nine titles; createFromAsset throws if the
        // font file is missing from the fonts asset folder.
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/fuente.otf");

        TextView tvTexto3;
        tvTexto3 = findViewById(R.id.tipstitle1);
        TextView tvTexto4;
        tvTexto4 = findViewById(R.id.tipstitle2);
        TextView tvTexto5;
        tvTexto5 = findViewById(R.id.tipstitle3);
        TextView tvTexto6;
        tvTexto6 = findViewById(R.id.tipstitle4);
        TextView tvTexto7;
        tvTexto7 = findViewById(R.id.tipstitle5);
        TextView tvTexto8;
        tvTexto8 = findViewById(R.id.tipstitle6);
        TextView tvTexto9;
        tvTexto9 = findViewById(R.id.tipstitle7);
        TextView tvTexto10;
        tvTexto10 = findViewById(R.id.tipstitle8);
        TextView tvTexto11;
        tvTexto11 = findViewById(R.id.tipstitle9);
        // Each title looked up above must exist in tips_layout, since findViewById returns null
        // otherwise and setTypeface would throw.
        tvTexto3.setTypeface(font);
        tvTexto4.setTypeface(font);
        tvTexto5.setTypeface(font);
        tvTexto6.setTypeface(font);
        tvTexto7.setTypeface(font);
        tvTexto8.setTypeface(font);
        tvTexto9.setTypeface(font);
        tvTexto10.setTypeface(font);
        tvTexto11.setTypeface(font);
    }



    //add the top menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu inflated from R.menu.menu.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The package id fills both store addresses: the market URI and the https store page,
        // which are passed together to openMarketURL.
        String name= this.getPackageName();//obtenemos el package de la aplicacion
        String urlofstore = "https://play.google.com/store/apps/details?id="+name;
        String url = "market://details?id="+name;
        if(id==R.id.rateinstore)
            ToGetPackageToStore.openMarketURL(this,url,urlofstore);
        else if(id==R.id.provacypolicylink)
            ToGetPackageToStore.openWebsite(this,"https://apps-publisher.example/privacy-policy/");
        // The default handler's result is returned even for the two items handled above.
        return super.onOptionsItemSelected(item);
    }
}
