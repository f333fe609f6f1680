/*
 * Looks up a player's career stats online by name and opens the stats screen with them. onCreate
 * sets up ads as the other screens do and prefills the name from the "prefs" file. The button
 * saves the trimmed name, shows a spinner and starts a worker thread running getStats. getStats
 * downloads the profile page, cuts the career-stats JSON out of a script tag and keeps entries of
 * type 0, then dismisses the spinner and opens SeeStatsActivity on the UI thread; failures go
 * through lookupFailed instead. The dialog field is shared between the threads: once it is
 * dismissed, neither a result nor an error is shown.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Clases.StatsObject;
import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.DialogsBuilder;
import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class StatsNameActivity extends AppCompatActivity {
     int page;
     boolean show;
    private boolean kindads;
    AdView mAdView;
    String[][] stats;
    /**
     * Reused across lookups; getStats clears it before filling it, and the same list object is put
     * into the intent.
     */
    ArrayList<StatsObject> statsArray;
    InterstitialAd interstitialAd;
    /**
     * Replaced on every accepted button press; the worker's UI callbacks and onDestroy all act on
     * the current one.
     */
    ProgressDialog dialog;
    /**
     * Kept as a field because getStats reads the name from the worker thread.
     */
    EditText textName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enprof);

        // The kindads extra must be present, since the cast unboxes it directly.
        kindads = (boolean) getIntent().getSerializableExtra("kindads");
        statsArray=new ArrayList<StatsObject>();
        stats = new String[8][8];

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
        SharedPreferences prefs=getSharedPreferences("prefs",MODE_PRIVATE);
        String noName="";
        String nombre=prefs.getString("nombre",noName);
        textName  = findViewById(R.id.userName);
        if(!nombre.equals(noName)){
            textName.setText(nombre);
        }
        bAdelante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // The empty check, the saved name and the URL all use the trimmed text, so a name
                  // of only spaces counts as empty.
                  if(!textName.getText().toString().trim().matches("")) {
                      SharedPreferences prefs=getSharedPreferences("prefs",MODE_PRIVATE);
                  SharedPreferences.Editor editor=prefs.edit();
                  editor.putString("nombre",textName.getText().toString().trim());
                  editor.apply();
                  // The spinner is dismissed when the lookup ends, with the stats or an error dialog.
                  dialog = new ProgressDialog(StatsNameActivity.this);
                  dialog.setMax(100);
                  dialog.setMessage(getResources().getString(R.string.Loadind));
                  dialog.setTitle(getResources().getString(R.string.wait));
                  dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                  dialog.show();
                      // The page request runs off the UI thread, on a new thread started for each
                      // accepted press.
                      new Thread(new Runnable() {
                          @Override
                          public void run() {
                              getStats();
                          }
                      }).start();
              }  else {
                  DialogsBuilder.showDialog(StatsNameActivity.this,getApplicationContext().getResources().getString(R.string.info),getApplicationContext().getResources().getString(R.string.fieldIsEmpty),"OK");
              }
            }

        });
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/fuente.otf");
        final TextView tvTexto = findViewById(R.id.textViewenprof);
        tvTexto.setTypeface(font);

    }
    /**
     * Runs on the worker thread that the button starts; the screen's own work is posted back to the
     * UI thread.
     */
    private void getStats() {
        // permitAll lifts StrictMode's checks for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        //CONEXION CON PAGINA WEB PARA TOMAR LAS ESTADISTICAS
        Document doc = null;
        // The trimmed name is appended to the profile URL as it is; conn.get below throws
        // IOException on a network failure or an HTTP error status, which ends in lookupFailed.
        Connection conn = Jsoup.connect("https://freefire.tracker.gg/ff/profile/4/"+textName.getText().toString().trim());
        try {
            doc = conn.get();

            // the career stats are embedded as a JS variable in a script tag
            Elements elementos = doc.select(String.format("script:containsData(%s)", "var imp_careerStats"));
            Log.d("hola", elementos.html()+"");
            String scriptText = elementos.html();
            // The limit is far above the number of '=' signs in normal script text, so the split
            // cuts at every '=' and parts[1] is the text between the first and second one. For var
            // imp_careerStats = [{...}]; that is " [{...}];".
            String[] parts = scriptText.split("=",scriptText.length()-1);
            String careerStats = parts[1];
            Log.d("cortar",careerStats);
            // Every semicolon is removed, not only the trailing one.
            careerStats =careerStats.replace(";","");
            // The array becomes the value of an unquoted key json, which org.json's parser
            // accepts; " [{...}]" turns into " { json:  [{...}]}" and is read back with
            // getJSONArray.
            String wrappedJson = " { json: " + careerStats+"}";
            JSONObject obj = null;
            try {
                obj = new JSONObject(wrappedJson);
                JSONArray json = obj.getJSONArray("json");


            Log.d("longitud",json.length()+"");
                statsArray.clear();
                // Each element is serialized back to text and handed to Gson, which fills the
                // StatsObject fields by name.
                for(int i=0;i<json.length();i++) {
                    JSONObject one = json.getJSONObject(i);
                    Log.d("hola2",one.toString());
                    JsonElement je = new JsonParser().parse(one.toString());
                    Gson gson = new Gson();
                    StatsObject data = gson.fromJson(je, StatsObject.class);
                    // Entries with any other type are dropped. SeeStatsActivity shows up to four
                    // entries.
                    if(data.type==0)
                    statsArray.add(data);
                }
                Log.d("jsonarray",statsArray.size()+"");




                // The intent is built on the worker thread and only started on the UI thread; its
                // textName is the untrimmed field text, while the URL used the trimmed one.
                final Intent intent = new Intent(this, SeeStatsActivity.class);
                intent.putExtra("kindads", kindads);
                intent.putExtra("textName", textName.getText().toString());
                intent.putExtra("stats", statsArray);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the spinner was dismissed in the meantime, for example by onDestroy,
                        // the result is dropped and no screen opens.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            startActivity(intent);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // A page whose script text is not the expected JSON array, or lacks the json key,
                // ends here.
                lookupFailed(e);
            }



        } catch (IOException e) {
            e.printStackTrace();
            // Network errors and HTTP error statuses from conn.get end here.
            lookupFailed(e);
        }
    }

    /**
     * Closes the spinner and shows why the lookup failed. Nothing is shown once the spinner is gone
     * (cancelled, or the screen closed).
     */
    private void lookupFailed(final Exception e) {
        // Posted to the UI thread because dialogs can only be touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    DialogsBuilder.showDialog(StatsNameActivity.this, "Error", e.getMessage(), "OK");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // dialog stays null until the first accepted press. Dismissing it here keeps the spinner
        // from outliving the activity and makes pending worker callbacks skip their work.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * ignoreHttpErrors makes 4xx and 5xx answers return their code instead of throwing. The
     * timeout is 100000 ms, which is 100 seconds. Returns -1 when the request throws IOException.
     */
    public static int getStatusConnectionCode(String url) {

        Connection.Response response = null;

        try {
            response = Jsoup.connect(url).userAgent("Mozilla/5.0").timeout(100000).ignoreHttpErrors(true).execute();
        } catch (IOException ex) {
            Log.e("Exception", "Excepción al obtener el Status Code: " + ex.getMessage());
        }
        return response == null ? -1 : response.statusCode();
    }

    /**
     * Fetches and parses a page with the same user agent and 100-second timeout; without
     * ignoreHttpErrors an error status throws too, so both that and network errors are logged and
     * give null.
     */
    public static Document getHtmlDocument(String url)
    {
        Document doc = null;
        try
        {
            doc = Jsoup.connect(url).userAgent("Mozilla/5.0").timeout(100000).get();
        }
        catch (IOException ex)
        {
            Log.e("Exception","Exception acceding stats url"+ ex.getMessage());
        }
        return doc;
    }




    /**
     * Banner request with the non-personalized extras; the layout's adView is looked up on each
     * call.
     */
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
     * Returns a new Bundle holding npa set to "1", which is added to requests when kindads is
     * false.
     */
    public Bundle bundlegdpr(){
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
        // Same menu handling as the other screens, returning the default result even for the two
        // handled items.
        int id = item.getItemId();
        String name= this.getPackageName();//obtenemos el package de la aplicacion
        String urlofstore = "https://play.google.com/store/apps/details?id="+name;
        String url = "market://details?id="+name;
        if(id==R.id.rateinstore)
            ToGetPackageToStore.openMarketURL(this,url,urlofstore);
        else if(id==R.id.provacypolicylink)
            ToGetPackageToStore.openWebsite(this,"https://apps-publisher.example/privacy-policy/");
        return super.onOptionsItemSelected(item);
    }
}
