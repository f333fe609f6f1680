/*
 * Displays the stats handed over by the name-lookup screen as a one-column list. onCreate reads
 * the kindads, stats and textName extras and writes a heading with the player name. It then
 * reorders up to four stats entries and binds them to a StatsAdapter. The banner-request helpers
 * and the top menu match those of the other screens.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Clases.StatsAdapter;
import com.free.diamonds.coins.fire.battleroyale2019guide.Clases.StatsObject;
import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SeeStatsActivity extends AppCompatActivity {

    private boolean kindads;
    AdView mAdView;
    /**
     * List received in the "stats" extra; StatsNameActivity fills it only with entries whose type
     * is 0.
     */
    ArrayList<StatsObject> statsArray;
    private GridLayoutManager glm;
    private RecyclerView recyclerView;
    private StatsAdapter adapter;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stats_layout);
        kindads = (boolean) getIntent().getSerializableExtra("kindads");
        // The cast is unchecked: the extra must be a serialized ArrayList of StatsObject, and it
        // must be present because its size is logged right after.
        statsArray = (ArrayList<StatsObject>) getIntent().getSerializableExtra("stats");
        String textName = (String) getIntent().getSerializableExtra("textName");

        TextView myname = findViewById(R.id.userName2); //mostrar informacion de mi nombre
        // For a name x the heading reads "Player x Stats:"; without the extra it reads "Player
        // null Stats:".
        myname.setText("Player " + textName + " Stats:");
        Log.d("long",statsArray.size()+"");

        // swap the first two and the next two entries for display
        ArrayList<StatsObject> oArray = new ArrayList<StatsObject>();
        // Only the first four entries are shown. For example [a, b, c, d, e] is shown as b, a, d, c,
        // and e is dropped; fewer than four are shown as they come.
        if (statsArray.size() < 4) {
            oArray.addAll(statsArray);
        } else {
            oArray.add(0,statsArray.get(1));
            oArray.add(1,statsArray.get(0));
            oArray.add(2,statsArray.get(3));
            oArray.add(3,statsArray.get(2));
        }
        recyclerView = findViewById(R.id.recyclerStats);
        // A grid with span count 1 lays the items out as a single vertical column.
        glm = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(glm);
        // The adapter receives the reordered copy, not statsArray itself.
        adapter= new StatsAdapter(oArray);
        recyclerView.setAdapter(adapter);

    }

    public void noPersonalizedAds() { //anuncios no personalizados
        mAdView = findViewById(R.id.adView);//banner del layout
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                .build();
        mAdView.loadAd(adRequest);
    }

    public void personalizedAds() { //anuncios personalizados
        mAdView = findViewById(R.id.adView);//banner del layout
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Extras that mark a request as non-personalized; here only noPersonalizedAds adds them.
     */
    public Bundle bundlegdpr() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    //add the top menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same menu handling as in MuestraActivity: rateinstore passes the market URI and the
        // https store page, provacypolicylink opens the policy site, and the default result is
        // returned for every item.
        int id = item.getItemId();
        String name = this.getPackageName();//obtenemos el package de la aplicacion
        String urlofstore = "https://play.google.com/store/apps/details?id=" + name;
        String url = "market://details?id=" + name;
        if (id == R.id.rateinstore)
            ToGetPackageToStore.openMarketURL(this, url, urlofstore);
        else if (id == R.id.provacypolicylink)
            ToGetPackageToStore.openWebsite(this, "https://apps-publisher.example/privacy-policy/");
        return super.onOptionsItemSelected(item);
    }
}
