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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

public class CratesActivity extends AppCompatActivity implements RatingDialogListener {

    AdView mAdView;
    SharedPreferences spref;
    InterstitialAd interstitialAd;
    int crate;
    String textName;
    boolean show, accede, cargo, yavoloro, ask, willshow;
    String lang;
    String finale;
    private AlertDialog dialog;
    private boolean kindads;
    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lootcrates);
        kindads = (boolean) getIntent().getSerializableExtra("kindads");
        show = (boolean) getIntent().getSerializableExtra("show");
        textName = (String) (getIntent().getSerializableExtra("textName"));
        if (kindads){
            personalizedAds();
        } else{
            noPersonalizedAds();
        }

        lang = getLocale(CratesActivity.this).getLanguage();
        spref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        if (!spref.getBoolean("yavoloro", false)){
            yavoloro = false;
        } else {
            yavoloro = spref.getBoolean("yavoloro", false);
        }

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));
            if (kindads) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            } else {
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                        .build();
                interstitialAd.loadAd(request);
            }


        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/fuente.otf");
        TextView titulo2 = findViewById(R.id.textViewtitl2);
        titulo2.setTypeface(myFont);

        final GYASDK gyasdk = new GYASDK();
        gyasdk.Init(this, new IResponseResult() {

            @Override
            public void onSuccess() {
                try {
                    willshow = gyasdk.getConfiguration().getBoolean("willshow");
                    ask = gyasdk.getConfiguration().getBoolean("ask");
                    if (gyasdk.g()==0) willshow = true;
                    else willshow = false;
                    if (gyasdk.canShowReview()) ask =  true;
                    else ask = false;
                    boolean subida = gyasdk.getConfiguration().getBoolean("subida");
                    if (subida) {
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
                ask = false;
                cargo = false;
            }
        });


        Button bronze = findViewById(R.id.button6);
        Button silver = findViewById(R.id.button7);


        bronze.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                crate = 0;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CratesActivity.this);
                alertDialogBuilder.setTitle(getApplicationContext().getString(R.string.wishtoContinue));
                if (show) {
                    alertDialogBuilder.setMessage(getApplicationContext().getString(R.string.pre1)+"  "+getApplicationContext().getString(R.string.bronzecratetext)+ " "+ getApplicationContext().getString(R.string.para) + " "+ textName + ". " + getApplicationContext().getString(R.string.doyoucontinue));
                } else {
                    alertDialogBuilder.setMessage(getApplicationContext().getString(R.string.pre1)+ "  " + getApplicationContext().getString(R.string.bronzecratetext) + ". " + getApplicationContext().getString(R.string.doyoucontinue));
                }
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        unlock();
                    }
                });

                alertDialogBuilder.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                dialog = alertDialogBuilder.create();
                dialog.show();
            }
        });

        silver.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                crate = 1;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CratesActivity.this);
                alertDialogBuilder.setTitle(getApplicationContext().getString(R.string.wishtoContinue));
                if (show) {
                    alertDialogBuilder.setMessage(getApplicationContext().getString(R.string.pre1)+"  " +getApplicationContext().getString(R.string.silvercrate)+"  "+ getApplicationContext().getString(R.string.para) + " "+ textName + ". " + getApplicationContext().getString(R.string.doyoucontinue));
                } else {
                    alertDialogBuilder.setMessage(getApplicationContext().getString(R.string.pre1)+ "  " + getApplicationContext().getString(R.string.silvercrate) + ". " + getApplicationContext().getString(R.string.doyoucontinue));
                }
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        unlock();
                    }
                });
                alertDialogBuilder.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                dialog = alertDialogBuilder.create();
                dialog.show();
            }
        });

    }

    public void noPersonalizedAds(){
        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                .build();
        mAdView.loadAd(request);
    }
    private Locale getLocale(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        else{
            return context.getResources().getConfiguration().locale;
        }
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
    private void unlock() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                accede = true;
            }
            @Override
            public void onAdClosed() {
                if (kindads) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                } else {
                    AdRequest request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundlegdpr())
                            .build();
                    interstitialAd.loadAd(request);
                }
                final AlertDialog.Builder resultBuilder = new AlertDialog.Builder(CratesActivity.this);
                resultBuilder.setTitle(getApplicationContext().getString(R.string.processfinished));
                if (crate == 0) {
                    if (show) {
                        resultBuilder.setMessage(getApplicationContext().getString(R.string.finalbronze2));
                    } else {
                        resultBuilder.setMessage(getApplicationContext().getString(R.string.finalbronze));
                    }
                } else {
                    if (show) {
                        resultBuilder.setMessage(getApplicationContext().getString(R.string.finalsilver2));
                    } else {
                        resultBuilder.setMessage(getApplicationContext().getString(R.string.finalsilver));
                    }

                }
                resultBuilder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        if (!yavoloro) {
                            if (ask) {
                                finale = getApplicationContext().getString(R.string.helpimprovewith10);
                            } else {
                                finale = getApplicationContext().getString(R.string.helpimprovewith);
                            }
                            new AppRatingDialog.Builder()
                                    .setPositiveButtonText(getApplicationContext().getString(R.string.opinar))
                                    .setNegativeButtonText(getApplicationContext().getString(R.string.maybelater))
                                    .setNoteDescriptions(Arrays.asList(getApplicationContext().getString(R.string.horr), getApplicationContext().getString(R.string.bad), getApplicationContext().getString(R.string.good), getApplicationContext().getString(R.string.verygood), getApplicationContext().getString(R.string.great)))
                                    .setDefaultRating(5)
                                    .setTitle(getApplicationContext().getString(R.string.rateourapp))
                                    .setDescription(finale)
                                    .setHint(getApplicationContext().getString(R.string.pleaseleavecomment))
                                    .create(CratesActivity.this)
                                    .show();

                        }
                    }
                });
                AlertDialog.Builder malhecho = new AlertDialog.Builder(CratesActivity.this);
                malhecho.setTitle(getApplicationContext().getString(R.string.malhechotitle));
                malhecho.setMessage(getApplicationContext().getString(R.string.malhechobody));
                malhecho.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                if (accede || !willshow) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null)
                        vibrator.vibrate(400);
                    resultBuilder.show();
                } else {
                    malhecho.show();
                }
            }
        });
        final ProgressDialog progressDialog = new ProgressDialog(CratesActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        if (crate == 0) {
            progressDialog.setTitle(R.string.processunlockingbronze);
        } else {
            progressDialog.setTitle(R.string.processunlockingsilver);
        }
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getApplicationContext().getString(R.string.gettingready));
        progressDialog.show();
        // Start lengthy operation in a background thread
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int progress = 0;

                while (progress < 100) {

                    try {
                        Thread.sleep(progreso(200, 500));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.incrementProgressBy(1);
                                if (progressDialog.getProgress() > 10 && progressDialog.getProgress() < 81) {
                                    if (crate == 0) {
                                        progressDialog.setMessage(getApplicationContext().getString(R.string.unlockingbronzecrate));
                                    } else {
                                        progressDialog.setMessage(getApplicationContext().getString(R.string.unlockingsilvercrate));
                                    }
                                } else if (progressDialog.getProgress() > 81 && progressDialog.getProgress() < 100) {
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
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CratesActivity.this);
                            alertDialogBuilder.setTitle(getApplicationContext().getString(R.string.almostthere));
                            alertDialogBuilder.setMessage(getApplicationContext().getString(R.string.verify));
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    if (interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    } else {
                                        interstitialAd.getAdListener().onAdClosed();
                                    }
                                }
                            });
                            alertDialogBuilder.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    accede = false;
                                }
                            });
                            dialog = alertDialogBuilder.create();
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
                                }
                            }, 20000);
                            dialog.show();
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
    private int progreso(int min, int max) {
        Random r = new Random();
        return (r.nextInt((max - min) + 1) + min);
    }
    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        if (rate <=3) {
            AlertDialog.Builder comentario = new AlertDialog.Builder(CratesActivity.this);
            comentario.setTitle(getApplicationContext().getString(R.string.gracias));
            comentario.setMessage(getApplicationContext().getString(R.string.feedbackthanks));
            comentario.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            comentario.show();

        }else {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            String url2 = "market://details?id=" + getPackageName();
            ToGetPackageToStore.openMarketURL(this, url2, url);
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String url2 = "market://details?id=" + getPackageName();
        if (id == R.id.rateinstore) {
            ToGetPackageToStore.openMarketURL(this, url2, url);
        } else if (id == R.id.provacypolicylink) {
            String url3 = "https://apps.example/privacy-policy/";
            ToGetPackageToStore.openWebsite(this, url3);
        }
        return super.onOptionsItemSelected(item);
    }
}
