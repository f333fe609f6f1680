package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.DialogsBuilder;
import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.NotifActivity;
import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.growthyourapp.sdk.GYASDK;
import com.growthyourapp.sdk.IResponseResult;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Home screen. It resolves ad consent, reads remote flags, schedules a daily notification service
 * and routes five buttons, each optionally behind an interstitial.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * b1 uses interstitialAd. b2 through b5 all share interstitialAd2.
     */
    Button b1,b2,b3,b4,b5;
    InterstitialAd interstitialAd;
    InterstitialAd interstitialAd2;
    private boolean kindads;
    AdView mAdView;

    /**
     * Both start false. When muestra is true, buttons route to MuestraActivity; it changes only in
     * the remote-configuration callbacks.
     */
    boolean todo, muestra;

    ConsentForm form;
    TextView tit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        b1 = findViewById(R.id.button2);
        b2 = findViewById(R.id.button3);
        b3 = findViewById(R.id.button4);
        b4 = findViewById(R.id.button5);
        b5 = findViewById(R.id.button24);
        tit = findViewById(R.id.textViewtitl);

        //Comprobación del gdpr
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        // The consent answer arrives in a listener. Each resolved status is written to "prefs"
        // under "kindads", so it outlives this activity.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                SharedPreferences prefs = getSharedPreferences("prefs",MODE_PRIVATE);
                SharedPreferences.Editor editorad = prefs.edit();
                switch(consentStatus){
                    case PERSONALIZED:
                        kindads = true;
                        editorad.putBoolean("kindads", true);
                        editorad.apply();
                        break;

                    case NON_PERSONALIZED:
                        kindads = false;
                        editorad.putBoolean("kindads", false);
                        editorad.apply();
                        break;

                    // With UNKNOWN status the form is built only for EEA or unresolved locations.
                    // Elsewhere nothing is stored, and kindads keeps its false default, so
                    // requests carry the non-personalized extra.
                    case UNKNOWN:
                        if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
                            URL privacyUrl = null;
                            try {
                                privacyUrl = new URL("https://policy-host.example/privacy-policy/");
                            } catch (MalformedURLException e) {
                                // Handle error.
                                e.printStackTrace();
                            }
                            // form is assigned before load(), so showConsentForm can reach it when
                            // onConsentFormLoaded fires. The form is shown only after it has
                            // loaded.
                            form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormLoaded() {
                                            // Consent form loaded successfully.
                                            Log.d("SplashScreen","Consent form Loaded ");
                                            showConsentForm();
                                        }

                                        @Override
                                        public void onConsentFormError(String errorDescription) {
                                            // Consent form error.
                                            Log.d("ERROR222",errorDescription);
                                            kindads = false;
                                            SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                                            editor.putBoolean("kindads", false);
                                            editor.apply();
                                        }

                                        @Override
                                        public void onConsentFormOpened() {
                                            // Consent form was displayed.
                                            Log.d("SplashScreen","Consent form opened ");
                                        }

                                        @Override
                                        public void onConsentFormClosed(
                                                ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            Log.d("SplashScreen","Consent form Closed ");
                                        }

                                    })
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .build();
                            // Loading is asynchronous; the listener above decides what happens
                            // next.
                            form.load();
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.d("ERROR",errorDescription);
                // User's consent status failed to update.
            }
        });

        //Configuración de los AdMob anuncios
        MobileAds.initialize(this, getString(R.string.app_id));

        //Anuncios
        // The consent answer may come after this point, so the choice stored at an earlier launch
        // decides the first requests.
        kindads = getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("kindads", kindads);
        if(kindads){
            personalizedAds();
        }
        else {
            noPersonalizedAds();
        }

        // On success both flags are read from the remote configuration, then muestra is set again
        // from gyasdk.g(). A JSONException keeps whatever values were set before it.
        final GYASDK gyasdk = new GYASDK();
        gyasdk.Init(this, new IResponseResult() {
            public void onSuccess() {
                // Remote configuration values
                try {
                    todo = gyasdk.getConfiguration().getBoolean("todo");
                    muestra = gyasdk.getConfiguration().getBoolean("muestra");
                    if(gyasdk.g() == 0){
                        muestra = true;
                    }
                    else {
                        muestra = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Fallback when configuration can't be fetched. muestra false sends the buttons
            // straight to their content screens.
            public void onFailure() {
                todo = true;
                muestra = false;
            }
        });


        //Mostrar avisos
        SharedPreferences prefs2 = getSharedPreferences("prefs", MODE_PRIVATE);
        // "agree" defaults to false. The policy screen therefore opens on first run and on every
        // launch until true is stored under that key.
        boolean agree2 = prefs2.getBoolean("agree", false);

        if(!agree2) {
            Intent dialogshow = new Intent(MainActivity.this, PolicyReadActivity.class);
            startActivity(dialogshow);
        }

        //Asignación del tipo de letra
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fuente.otf");
        TextView textViewNew = findViewById(R.id.textViewtitl);
        textViewNew.setTypeface(typeface);

        //Muestra anuncios
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // The interstitial is preloaded at start so a first click can show it. The request omits
        // "npa" only when kindads is true.
        if(kindads){
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(interstitialRequest);
        }
        else {
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                    .build();
            interstitialAd.loadAd(interstitialRequest);
        }

        // Second ad unit, shared by b2 to b5.
        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));

        if(kindads){
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .build();
            interstitialAd2.loadAd(interstitialRequest);
        }
        else {
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                    .build();
            interstitialAd2.loadAd(interstitialRequest);
        }

        // FLAG_CANCEL_CURRENT replaces any existing PendingIntent for NotifActivity. cancel() then
        // removes the alarm using it, so each launch restarts the countdown instead of stacking
        // alarms.
        Intent i = new Intent(MainActivity.this, NotifActivity.class);
        PendingIntent pendingIntent = PendingIntent.getService(MainActivity.this,
                0, i, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager manager=(AlarmManager)getSystemService(ALARM_SERVICE);
        // The first delivery is one day from now, then one every day; RTC_WAKEUP wakes the device
        // for it.
        long interval = AlarmManager.INTERVAL_DAY;
        if (manager != null) {
            manager.cancel(pendingIntent);
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
        }


        // Sends a sample lookup request. The result is only logged, or shown as an error dialog.
        prueba();

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the ad is ready it is shown and navigation waits for its callbacks.
                // Otherwise the button navigates at once; page 0 marks this button's section.
                if (interstitialAd.isLoaded()) {
                    Log.d("botond","muestra ad");
                    interstitialAd.show();
                } else {

                    Log.d("botond","intenta lanzarlo");

                    Intent myIntent;

                    if(muestra){
                        myIntent = new Intent(MainActivity.this, MuestraActivity.class);
                        myIntent.putExtra("kindads",kindads);
                        myIntent.putExtra("page",0);
                        myIntent.putExtra("show",true);
                    }
                    else {
                        myIntent = new Intent(MainActivity.this, GoldAndDiamondActivity.class);
                        myIntent.putExtra("kindads",kindads);
                        myIntent.putExtra("page",0);
                        myIntent.putExtra("show",false);
                        myIntent.putExtra("muestra",muestra);
                    }
                    startActivity(myIntent);
                }

                // The listener is replaced on every click. onAdClosed loads a fresh ad because a
                // shown interstitial can't be shown again.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if(kindads) {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .build();
                            interstitialAd.loadAd(interstitialRequest);
                        }
                        else {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                                    .build();
                            interstitialAd.loadAd(interstitialRequest);
                        }

                        // When muestra is true, navigation already happened in onAdOpened, so
                        // closing navigates only when muestra is false.
                        if(!muestra) {
                            Intent myIntent = new Intent(MainActivity.this, GoldAndDiamondActivity.class);
                            myIntent.putExtra("kindads",kindads);
                            myIntent.putExtra("page",0);
                            myIntent.putExtra("show",false);
                            myIntent.putExtra("muestra",muestra);
                            startActivity(myIntent);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d("botond","on ad open");
                        // Sends a back key press while the ad opens
                        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        if(muestra){
                            Intent myIntent = new Intent(MainActivity.this, MuestraActivity.class);
                            myIntent.putExtra("kindads",kindads);
                            myIntent.putExtra("page",0);
                            myIntent.putExtra("show",true);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(myIntent);
                        }
                    }

                });
            }
        });


        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as b1 on the second ad unit, with page 1 and SelectLootInfoActivity
                // as the direct target.
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show();
                } else {
                    Log.d("botoncrat", "intenta lanzarlo");


                    Intent myInt;

                    if(muestra){
                        myInt = new Intent(MainActivity.this, MuestraActivity.class);
                        myInt.putExtra("kindads",kindads);
                        myInt.putExtra("page",1);
                        myInt.putExtra("show",true);
                    }
                    else {
                        myInt = new Intent(MainActivity.this, SelectLootInfoActivity.class);
                        myInt.putExtra("kindads",kindads);
                        myInt.putExtra("page",1);
                        myInt.putExtra("show",false);
                    }
                    startActivity(myInt);
                }

                // Since b2 to b5 share interstitialAd2, the listener installed by the most recent
                // click decides where onAdClosed navigates.
                interstitialAd2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (kindads) {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .build();
                            interstitialAd2.loadAd(interstitialRequest);
                        } else {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                                    .build();
                            interstitialAd2.loadAd(interstitialRequest);
                        }

                        // As with b1, MuestraActivity was already opened from onAdOpened when
                        // muestra is true.
                        if(!muestra) {
                            Intent myInt = new Intent(MainActivity.this, SelectLootInfoActivity.class);
                            myInt.putExtra("kindads",kindads);
                            myInt.putExtra("page",1);
                            myInt.putExtra("show",false);
                            startActivity(myInt);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d("botoncrat", "abre el ad");
                        // Sends a back key press while the ad opens
                        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

                        if(muestra){
                            Intent myIntent = new Intent(MainActivity.this, MuestraActivity.class);
                            myIntent.putExtra("kindads",kindads);
                            myIntent.putExtra("page",1);
                            myIntent.putExtra("show",true);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(myIntent);
                        }

                    }

                });

            }
        });

        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // b3 always lands on TipsActivity, either at once or after the ad closes.
                if(interstitialAd2.isLoaded()){
                    interstitialAd2.show();
                }
                else {
                    Intent tipsp = new Intent(MainActivity.this, TipsActivity.class);
                    tipsp.putExtra("kindads",kindads);
                    startActivity(tipsp);
                }

                interstitialAd2.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        if (kindads) {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .build();
                            interstitialAd2.loadAd(interstitialRequest);
                        } else {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                                    .build();
                            interstitialAd2.loadAd(interstitialRequest);
                        }


                        Intent tipsp = new Intent(MainActivity.this, TipsActivity.class);
                        tipsp.putExtra("kindads",kindads);
                        startActivity(tipsp);

                    }

                });

            }
        });

        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // b4 always lands on GuideActivity, either at once or after the ad closes.
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show();
                } else {

                    Intent myIntent = new Intent(MainActivity.this, GuideActivity.class);
                    startActivity(myIntent);

                }

                interstitialAd2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if(kindads) {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .build();
                            interstitialAd2.loadAd(interstitialRequest);
                        }
                        else {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                                    .build();
                            interstitialAd2.loadAd(interstitialRequest);
                        }


                        Intent myIntent = new Intent(MainActivity.this, GuideActivity.class);
                        startActivity(myIntent);

                    }

                });

            }
        });

        b5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here the interstitial is skipped whenever muestra is true, going straight to
                // StatsNameActivity.
                if (interstitialAd2.isLoaded() && !muestra) {
                    interstitialAd2.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, StatsNameActivity.class);
                    intent.putExtra("kindads",kindads);
                    startActivity(intent);
                }

                interstitialAd2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if(kindads) {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .build();
                            interstitialAd2.loadAd(interstitialRequest);
                        }
                        else {
                            AdRequest interstitialRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                                    .build();
                            interstitialAd2.loadAd(interstitialRequest);
                        }

                        Intent intent = new Intent(MainActivity.this, StatsNameActivity.class);
                        intent.putExtra("kindads",kindads);
                        startActivity(intent);
                    }

                });
            }
        });
    }

    /**
     * The block runs on the UI thread, but enqueue() executes the request on OkHttp's own thread.
     * The callbacks therefore post their dialogs back with runOnUiThread.
     */
    private void prueba(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final OkHttpClient client = new OkHttpClient();

                // HttpUrl.parse returns null for an unparsable string, so this literal must remain
                // a valid http or https URL.
                HttpUrl.Builder urlBuilder = HttpUrl.parse("https://freefire.tracker.gg/ff/search?name=SAMPLEPLAYER").newBuilder();
                String url = urlBuilder.build().toString();

                Request request = new Request.Builder()
                        .url(url)
                        .build();

                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Handle the error
                        runOnUiThread(new Thread(new Runnable() {
                            public void run() {
                                DialogsBuilder.showDialog(MainActivity.this, "Error", e.getMessage(), "OK");
                            }
                        }));
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);

                        // Any non-2xx status is reported to the user as a missing player.
                        if (!response.isSuccessful()) {
                            response.close();

                            // Handle the error
                            runOnUiThread(new Thread(new Runnable() {
                                public void run() {
                                    DialogsBuilder.showDialog(MainActivity.this, "Error", "User  Not Found", "OK");
                                }
                            }));
                        } else {
                            // string() consumes the response body, so it can be read only once.
                            Log.d("Funciona",response.body().string());
                        }
                    }
                });
            }
        });
    }

    /**
     * Banner request with the "npa" extra, for users who chose non-personalized ads.
     */
    public void noPersonalizedAds(){
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                .build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Banner request without extras, so personalized ads are allowed.
     */
    public void personalizedAds(){
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    /**
     * A new bundle is built on each call. "npa" set to "1" asks AdMob for non-personalized ads.
     */
    public Bundle bundlegdpr(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }

    /**
     * Called only from onConsentFormLoaded, after form has been assigned and loaded.
     */
    protected void showConsentForm() {
        form.show();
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
        // Both store addresses are built from the running package name. Every item still falls
        // through to super.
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
