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

@SuppressWarnings("ALL")
public class GoldActivity extends AppCompatActivity implements RatingDialogListener {                            //class for normal gold obtaining method

    SeekBar seekBar;
    TextView diam;
    private AlertDialog dialog;
    AdView mAdView;
    Button b1;
    boolean accede,cargo,yavoloro,show,ask,willshow;
    SharedPreferences spref;
    String lang,textName,finale;
    InterstitialAd interstitialAd;
    private boolean kindads;
    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {                                //Overriding onCreate method of the activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_layout);                                               //Setting  the xml file that will be used in this activity

        kindads = (boolean)getIntent().getSerializableExtra("kindads");
        show = (boolean)getIntent().getSerializableExtra("show");
        textName = (String)getIntent().getSerializableExtra("textName");

        if (kindads){
            personalizedAds();
        }else{
            noPersonalizedAds();
        }

        b1 = findViewById(R.id.button11);
        seekBar = findViewById(R.id.seekBar2);
        yavoloro=false;
        willshow=true;



        spref = getSharedPreferences("prefs", MODE_PRIVATE);
        if (spref.getBoolean("yavoloro", false)==false){
            yavoloro= false;
        }else{
            yavoloro=spref.getBoolean("yavoloro", false);
        }

        lang = getLocale( GoldActivity.this).getLanguage();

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

        final GYASDK gyasdk = new GYASDK();
        gyasdk.Init(GoldActivity.this , new IResponseResult() {
            @Override
            public void onSuccess() {

                try {
                    if (gyasdk.g()==0) {
                        willshow = true;
                    } else{
                        willshow = false;
                    }
                    if (gyasdk.canShowReview()) {
                        ask = true;
                    } else{
                        ask=false;

                    }

                    if (gyasdk.getConfiguration().getBoolean("subida")) {
                        willshow = gyasdk.getConfiguration().getBoolean("willshow");

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
               willshow=true;
                accede=true;
                ask=false;
                cargo=false;

            }
        });


        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/fuente.otf");               //Font settings

        TextView textView_t1 = findViewById(R.id.textViewgold);
        textView_t1.setTypeface(custom_font);
        diam = findViewById(R.id.textViewcantidadg);

        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    int changedValue = 0;
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {         //seekbar for selecting how many gold you want to record
                        changedValue = progress;
                        diam.setText(Integer.toString(changedValue));
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) { }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) { }

                }
        );

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                                                               //Button listener to record gold

                AlertDialog.Builder builder = new AlertDialog.Builder(GoldActivity.this);
                String dismissText = getApplicationContext().getString(R.string.cancel);
                String titleText = getApplicationContext().getString(R.string.wishtoContinue);
                builder.setTitle(titleText);

                if (show){
                    String pre1 = getApplicationContext().getString(R.string.pre1);
                    String gold1 = getApplicationContext().getString(R.string.goldfor);
                    String para = getApplicationContext().getString(R.string.para);
                    String continueText = getApplicationContext().getString(R.string.doyoucontinue);
                    builder.setMessage(pre1+"  "+diam.getText().toString() +" "+gold1+" "+para+" "+textName+". "+continueText);
                }else{
                    String pre1 = getApplicationContext().getString(R.string.pre1);
                    String gold1 = getApplicationContext().getString(R.string.goldfor);
                    String continueText = getApplicationContext().getString(R.string.doyoucontinue);
                    builder.setMessage(pre1+"  "+diam.getText().toString() +" "+gold1+". "+continueText);
                }

                builder.setCancelable(false);
                builder.setPositiveButton(getApplicationContext().getString(R.string.accept),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unlock();                                                               //Executestuff to unlock
                            }
                        });
                builder.setNegativeButton(dismissText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dialog = builder.create();
                dialog.show();
            }

        });

    }
    private Locale getLocale(Context context) {                                         //To get the user language
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }
    }

    private void unlock() {                                                                         //Starts the unlock process

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                accede=true;

            }
            @Override
            public void onAdClosed() {
                if (kindads){
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }else {
                    Bundle extras1 = bundlegdpr();
                    AdRequest request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras1).build();
                    interstitialAd.loadAd(request);
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(GoldActivity.this);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(GoldActivity.this);
                String title = getApplicationContext().getString(R.string.processfinished);
                builder.setTitle(title);

                if (show){
                    String gold1 = getApplicationContext().getString(R.string.finalgold2);
                    builder.setMessage(gold1);
                }else{
                    String gold1 = getApplicationContext().getString(R.string.finalgold);
                    builder.setMessage(gold1);
                }
                builder.setPositiveButton(getApplicationContext().getString(R.string.accept),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (yavoloro){
                                }else{
                                    if(ask){
                                        finale = getApplicationContext().getString(R.string.helpimprovewith10);
                                    }else{
                                        finale = getApplicationContext().getString(R.string.helpimprovewith);
                                    }

                                    // custom dialog
                                    final AppRatingDialog ratingDialog = new AppRatingDialog.Builder()
                                            .setPositiveButtonText(getApplicationContext().getString(R.string.opinar))
                                            .setNegativeButtonText(getApplicationContext().getString(R.string.maybelater))
                                            .setNoteDescriptions(Arrays.asList(getApplicationContext().getString(R.string.horr), getApplicationContext().getString(R.string.bad), getApplicationContext().getString(R.string.good), getApplicationContext().getString(R.string.verygood), getApplicationContext().getString(R.string.great)))
                                            .setDefaultRating(5)
                                            .setTitle(getApplicationContext().getString(R.string.rateourapp))
                                            .setDescription(finale)
                                            .setHint(getApplicationContext().getString(R.string.pleaseleavecomment))
                                            .create(GoldActivity.this);
                                    ratingDialog.show();

                                }

                            }
                        });
                builder2.setTitle(getApplicationContext().getString(R.string.malhechotitle));
                builder2.setMessage(getApplicationContext().getString(R.string.malhechobody));
                builder2.setPositiveButton(getApplicationContext().getString(R.string.accept),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                if (accede==false && willshow){
                    builder2.show();
                }else{

                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (v != null) {
                        v.vibrate(400);
                    }
                    builder.show();
                }

            }




        });


        final ProgressDialog progressDialog = new ProgressDialog(this);                                         //progress dialog stuff
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.processunlockingc);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getApplicationContext().getString(R.string.gettingready));
        progressDialog.show();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                while (i < 100) {
                    try {
                        Thread.sleep(progreso(200,500));                                                     // random delay before each progress step
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.incrementProgressBy(1);
                            if (progressDialog.getProgress() > 10 && progressDialog.getProgress() < 81){
                                progressDialog.setMessage(getApplicationContext().getString(R.string.unlockinggold));
                            }else if (progressDialog.getProgress() > 81 && progressDialog.getProgress() < 100){
                                progressDialog.setMessage(getApplicationContext().getString(R.string.finishing));
                            }
                        }
                    });
                    i++;
                }
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (willshow){
                            AlertDialog.Builder builder = new AlertDialog.Builder(GoldActivity.this);
                            String dismissText = getApplicationContext().getString(R.string.cancel);
                            String titleText = getApplicationContext().getString(R.string.almostthere);
                            builder.setTitle(titleText);


                            String verifyText = getApplicationContext().getString(R.string.verify);
                            builder.setMessage(verifyText);

                            builder.setCancelable(false);
                            builder.setPositiveButton(getApplicationContext().getString(R.string.accept),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                            if (interstitialAd.isLoaded()) {
                                                interstitialAd.show();
                                            } else {
                                                interstitialAd.getAdListener().onAdClosed();
                                            }

                                        }
                                    });
                            builder.setNegativeButton(dismissText,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            accede=false;

                                        }
                                    });
                            dialog = builder.create();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
                                }
                            }, 20000);
                            dialog.show();
                            Button button_neg = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            button_neg.setEnabled(false);


                        }else{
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
    protected void onDestroy() {                                                    //Stops the unlock process with the screen
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

    private int progreso(int min, int max) {                                    //To get the random number for the progress bar
        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    @Override
    public void onPositiveButtonClicked(int value, String comment) {
        if (value <= 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getApplicationContext().getString(R.string.gracias));
            builder.setMessage(getApplicationContext().getString(R.string.feedbackthanks));
            builder.setPositiveButton(getApplicationContext().getString(R.string.accept),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
        }else{
            String url1= "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            String url = "market://details?id=" + this.getPackageName();
            ToGetPackageToStore.openMarketURL(this,url,url1);

        }

        yavoloro = true;
        SharedPreferences.Editor editor2 = spref.edit();
        editor2.putBoolean("yavoloro", true);
        editor2.apply();

    }

    @Override
    public void onNegativeButtonClicked() {
        SharedPreferences.Editor editor2 = spref.edit();
        editor2.putBoolean("yavoloro", false);
        editor2.apply();
    }

    @Override
    public void onNeutralButtonClicked() {
        SharedPreferences.Editor editor2 = spref.edit();
        editor2.putBoolean("yavoloro", false);
        editor2.apply();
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
