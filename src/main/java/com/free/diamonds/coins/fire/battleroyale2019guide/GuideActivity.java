package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.android.gms.ads.AdView;

/**
 * Static guide screen. It gives its four titles the bundled font and offers the same rate and
 * privacy menu as the other screens.
 */
public class GuideActivity extends AppCompatActivity {


    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);

        //Asignación del tipo de letra
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fuente.otf");
        // These four ids must exist in guide_layout. Otherwise findViewById returns null and
        // setTypeface throws.
        TextView tit1 = findViewById(R.id.guidetitle1);
        TextView tit2 = findViewById(R.id.guidetitle2);
        TextView tit3 = findViewById(R.id.guidetitle3);
        TextView tit4 = findViewById(R.id.guidetitle4);
        tit1.setTypeface(typeface);
        tit2.setTypeface(typeface);
        tit3.setTypeface(typeface);
        tit4.setTypeface(typeface);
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
        // Both store addresses are built from the running package name, so they always point at
        // this app's own listing. No branch returns early, so every item still reaches super.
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

}
