package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.ToGetPackageToStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.growthyourapp.sdk.GYASDK;
import com.growthyourapp.sdk.IResponseResult;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;

public class DiamondsActivity extends AppCompatActivity implements RatingDialogListener {


    private boolean kindads;
    private AlertDialog dialog;
    TextView diam;
    SeekBar seekBar;
    String finale,textName;
    Button b1;
    boolean yavoloro,accede,cargo, show,ask,willshow;
    AdView mAdView;
    SharedPreferences spref;
    String lang;
    Thread thread;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diamond_layout);

        kindads = (Boolean) getIntent().getSerializableExtra("kindads");
        show = (Boolean) getIntent().getSerializableExtra("show");
        textName= (String) getIntent().getSerializableExtra("textName");

        if(kindads) {
            personalizedAds();
        }else{
            noPersonalizedAds();
        }

        b1 = findViewById(R.id.button10);
        seekBar = findViewById(R.id.seekBar);

        yavoloro = false;
        spref = getSharedPreferences("prefs", MODE_PRIVATE);
        if(spref.getBoolean("yavoloro", false)){
            yavoloro = spref.getBoolean("yavoloro", false);
        }

        Locale locale = getLocale(this);
        lang = locale.getLanguage();
        Log.d("locale",locale.getLanguage());

        interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        if(kindads) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }else{
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class,bundlegdpr())
                    .build();
            interstitialAd.loadAd(adRequest);
        }

        Typeface fuente = Typeface.createFromAsset(getAssets(),  "fonts/fuente.otf");
        TextView fontcambio = findViewById(R.id.textViewdiamond);
        fontcambio.setTypeface(fuente);

        final GYASDK gyasdk = new GYASDK();
        gyasdk.Init(DiamondsActivity.this, new IResponseResult () {
            @Override
            public void
            onSuccess() {
                try {
                    willshow = gyasdk.getConfiguration().getBoolean("willshow");
                    ask = gyasdk.getConfiguration().getBoolean("ask");
                    if(gyasdk.g() == 0){
                        willshow = true;
                    }else{
                        willshow = false;
                    }
                    if(gyasdk.canShowReview()){
                        ask = true;
                    }else {
                        ask = false;
                    }
                    if(gyasdk.getConfiguration().getBoolean("subida")){
                        willshow = gyasdk.getConfiguration().getBoolean("willshow");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                willshow = true;
                accede = true;
                cargo = false;
            }
        });

        /**le sumo a la diamt y asigno la seekbar*/
        diam=findViewById(R.id.textViewcantidadd);

        seekBar.setOnSeekBarChangeListener(new SeekBar
                .OnSeekBarChangeListener() {
            int changedValue = 0;
            @Override
            public void
            onProgressChanged(SeekBar seekBar, int progress,
                              boolean fromUser) {
                changedValue = progress;
                diam.setText(Integer.toString(changedValue));
            }

            @Override
            public void
            onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void
            onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(DiamondsActivity.this);
                builder.setTitle(getApplicationContext().getString(R.string.wishtoContinue));

                String cadenayes;
                if(show) {
                    cadenayes = getApplicationContext().getString(R.string.pre1) +"  "+ diam.getText().toString() +" "+
                    getApplicationContext().getString(R.string.diamondsfor)+
                    " "+getApplicationContext().getString(R.string.para)+" "+ textName + ". " +getApplicationContext().getString(R.string.doyoucontinue) ;
                }else {
                    cadenayes = getApplicationContext().getString(R.string.pre1) +"  "+ diam.getText().toString() +" "+
                    getApplicationContext().getString(R.string.diamondsfor)+
                    ". " +getApplicationContext().getString(R.string.doyoucontinue) ;
                }

                builder.setMessage(cadenayes);
                builder.setCancelable(false);
                builder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        unlock();

                    }
                });
                builder.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                dialog = builder.create();
                dialog.show();
            }
        });

    }

    private Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return context.getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }
    }

    private void unlock(){

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLeftApplication() {
                accede = true;

            }

            @Override
            public void onAdClosed() {
                if(kindads) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
                else{
                    AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class,bundlegdpr())
                                .build();
                    interstitialAd.loadAd(adRequest);
                }

                final AlertDialog.Builder builder2 = new AlertDialog.Builder(DiamondsActivity.this);
                builder2.setTitle(getApplicationContext().getString(R.string.processfinished));
                if(show) {
                    builder2.setMessage(getApplicationContext().getString(R.string.finaldiam2));
                }
                else{
                    builder2.setMessage(getApplicationContext().getString(R.string.finaldiam));
                }

                builder2.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if(!yavoloro) {

                            if(ask) {
                                finale = getApplicationContext().getString(R.string.helpimprovewith10);
                            }
                            else{
                                finale = getApplicationContext().getString(R.string.helpimprovewith);
                            }
                            new AppRatingDialog.Builder()
                                    .setPositiveButtonText(getApplicationContext().getString(R.string.opinar))
                                    .setNegativeButtonText(getApplicationContext().getString(R.string.maybelater))
                                    .setNoteDescriptions(Arrays.asList(getApplicationContext().getString(R.string.horr), getApplicationContext().getString(R.string.bad), getApplicationContext().getString(R.string.good),
                                            getApplicationContext().getString(R.string.verygood), getApplicationContext().getString(R.string.great)))
                                    .setDefaultRating(5)// Default selected stars
                                    .setTitle(getApplicationContext().getString(R.string.rateourapp))
                                    .setDescription(finale)
                                    .setHint(getApplicationContext().getString(R.string.pleaseleavecomment))
                                    .create(DiamondsActivity.this)
                                    .show();
                        }

                    }
                });

                AlertDialog.Builder builder3 = new AlertDialog.Builder(DiamondsActivity.this);
                builder3.setTitle(getApplicationContext().getString(R.string.malhechotitle));
                builder3.setMessage(getApplicationContext().getString(R.string.malhechobody));

                builder3.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                if (!accede && willshow) {
                    builder3.show();

                } else {

                    Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) { vibrator.vibrate(400); }

                    builder2.show();
                }


            }
        });

        final ProgressDialog progressDialog = new ProgressDialog(DiamondsActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.processunlockingd);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getApplicationContext().getString(R.string.gettingready));
        progressDialog.show();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                int progress = 0;
                while (progress < 100){
                    try {

                        Thread.sleep(progreso(200,500));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.incrementProgressBy(1);
                                if(progressDialog.getProgress() > 10  && progressDialog.getProgress() < 81){
                                    progressDialog.setMessage(getApplicationContext().getString(R.string.unlockingdiamonds));
                                }else if(progressDialog.getProgress() > 81 && progressDialog.getProgress() < 100){
                                    progressDialog.setMessage(getApplicationContext().getString(R.string.finishing));
                                }

                            }
                        });
                        progress++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (willshow) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DiamondsActivity.this);
                            builder.setTitle(getApplicationContext().getString(R.string.almostthere));
                            builder.setMessage(getApplicationContext().getString(R.string.verify));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    if (interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    } else {
                                        interstitialAd.getAdListener().onAdClosed();
                                    }
                                }
                            });
                            builder.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    accede = false;


                                }
                            });
                            dialog = builder.create();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
                                }
                            }, 20000);

                            dialog.show();
                            //deshabilitamos el boton negativo para que no pueda ser presionado hasta los 20s.
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);

                        } else {

                            if (interstitialAd.isLoaded()) {

                                interstitialAd.show();
                            } else {
                                interstitialAd.getAdListener().onAdClosed();
                            }
                        }
                    }
                });

            }
        });
        thread.start();


    }

    @Override
    protected void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

    private int progreso(int mininumero, int maxinumero){
        Random r;
        int posicion;
        int num;
        r=new Random();
        posicion=r.nextInt(maxinumero-mininumero+1)+mininumero;
        num = posicion;
        return num;
    }


    @Override
    public void onPositiveButtonClicked(int rating, String comment) {


        if (rating <= 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getApplicationContext().getString(R.string.gracias));
            builder.setMessage(getApplicationContext().getString(R.string.feedbackthanks));

            builder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                }
            });

            builder.show();

        } else {

            String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
            String market = "market://details?id=" + getPackageName();

            ToGetPackageToStore.openMarketURL(DiamondsActivity.this, market, link);
        }
        yavoloro = true;
        SharedPreferences.Editor editor = spref.edit();
        editor.putBoolean("yavoloro", true);
        editor.apply();
    }

    @Override
    public void onNegativeButtonClicked() {
        SharedPreferences.Editor editor = spref.edit();
        editor.putBoolean("yavoloro", false);
        editor.apply();
    }

    @Override
    public void onNeutralButtonClicked() {
        SharedPreferences.Editor editor = spref.edit();
        editor.putBoolean("yavoloro", false);
        editor.apply();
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
}
