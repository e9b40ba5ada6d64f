/*
 * Shows a reward card that opens an external offers page and credits 20 coins once per lock
 * period, beside banner and interstitial ads and a coin balance. onCreate builds the views, reads
 * the click state from the "ONClick" preferences and, when the "Adscard" flag is set, shows a
 * countdown dialog that cannot be cancelled. onStart and onStop keep a countdown in the "prefs9"
 * preferences as remaining time, running flag and end timestamp, so the countdown carries on while
 * the activity is stopped. updateTimerState clears the card lock once the countdown is stopped
 * below its full length, and updateTimerText writes the formatted remaining time into the dialog.
 */
package com.zenlerix.daily;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.ExpiringTimer;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;
import com.startapp.sdk.adsbase.StartAppAd;
import com.tappx.sdk.android.TappxInterstitial;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SuperOfferActivity extends BaseActivity {

    public final String logTag = SuperOfferActivity.class.getSimpleName();
    public TextView totalCoin;
    public TextView timerText,leftAdsText,firstText;
    public CountDownTimer countDownTimer;
    /**
     * millisLeft is the countdown's remaining milliseconds; endTime is the wall-clock millisecond
     * at which it reaches zero, and onStart uses it to work out time that passed while the
     * activity was stopped.
     */
    public long millisLeft, endTime;
    public boolean timerRunning;
    /**
     * Holds the last text built by updateTimerText; it stays "a" until that method first runs.
     */
    public  String timeString = "a";
    public TappxInterstitial tappxInterstitial;
    public Dialog timerDialog;
    public Button exitButton;




    /**
     * These are static and set in onCreate, and updateTimerState writes through prefsEditor, so
     * onCreate must run before any timer update; onStart always follows onCreate.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;
    public AdView bannerAd;
    public InterstitialAd interstitialAd ;
    public CardView adCard;


    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_offer);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bannerAd = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        tappxInterstitial = new TappxInterstitial(this, "YOUR_TAPPX_APP_KEY");
        // Auto-show is on, so the ad also appears once loading finishes, even if the immediate
        // show call below has nothing ready yet.
        tappxInterstitial.setAutoShowWhenReady(true);
        tappxInterstitial.loadAd();
        tappxInterstitial.show();


        interstitialAd = new InterstitialAd(this,"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        new AppPrefs(this);
        GiftCardDbHelper dbHelper = new GiftCardDbHelper(this);
        totalCoin = findViewById(R.id.total_coin);
        leftAdsText=findViewById(R.id.leftAdsClick);


        // The balance shown is the last withdraw amount when one exists, otherwise the total
        // amount, otherwise "00"; for example, withdraw "1500" with total "2000" shows 1500.
        String totalCoin_String = dbHelper.getTotalAmount();
        String withDraw = dbHelper.getLastWithdrawAmount();
        if (withDraw == null) {
            if (totalCoin_String == null) {
                totalCoin.setText("00");
            } else {
                totalCoin.setText(totalCoin_String);
            }
        } else {
            totalCoin.setText(withDraw);
        }

        prefs = getSharedPreferences("ONClick", MODE_PRIVATE);
        prefsEditor = prefs.edit();



        // Shows "5" until the first credit writes "2" under this key.
        String savedText = prefs.getString("adsClickCount","5");
        leftAdsText.setText(savedText);


        timerDialog = new Dialog(this);
        timerDialog.setContentView(R.layout.count_timer);
        // Because the dialog cannot be cancelled, only the exit button or the delayed check below
        // closes it.
        timerDialog.setCancelable(false);

        exitButton=timerDialog.findViewById(R.id.exit);
        timerText=timerDialog.findViewById(R.id.txt_timer);


        adCard=findViewById(R.id.adCardview1);


        firstText=findViewById(R.id.firstTextview);


        // Get the saved text values
         savedText = prefs.getString("AdsClickText1", "On Click");

        // Set the saved text to the TextView
        firstText.setTextColor(getResources().getColor(R.color.bh));
        firstText.setText(savedText);




            adCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CoinDisplay.isNetworkConnected(SuperOfferActivity.this)) {

                        tappxInterstitial.loadAd();
                        tappxInterstitial.show();
                        StartAppAd.showAd(SuperOfferActivity.this);




                            // The lock is read before the page opens; 0 means the card has not
                            // paid out in this period.
                            int check = prefs.getInt("adcard1",0);

                            // The offers page opens on every click made with a connection, but
                            // coins are credited only while the lock is 0.
                            Intent offersIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://offers.example/list"));
                            startActivity(offersIntent);


                            // The card pays once until the lock's end resets it.
                            if (check == 0) {
                                dbHelper.insertTransaction(SuperOfferActivity.this,"Task Comeplete",20);
                                CoinDisplay.addToBalance(dbHelper, 20);


                                // commit writes synchronously, so the read of "adsClickCount" just
                                // below already sees "2".
                                prefsEditor.putInt("adcard1",1);
                                prefsEditor.putString("adsClickCount", "2");
                                prefsEditor.commit();
                            }
                            String  savedText = prefs.getString("adsClickCount","5");
                            leftAdsText.setText(savedText);


                            // Refresh the coin total
                            String totalCoin_String = dbHelper.getTotalAmount();
                            String withDraw = dbHelper.getLastWithdrawAmount();
                            if (withDraw == null) {
                                if (totalCoin_String == null) {
                                    totalCoin.setText("00");
                                } else {
                                    totalCoin.setText(totalCoin_String);
                                }
                            } else {
                                totalCoin.setText(withDraw);
                            }
                        }

                     else {
                        CoinDisplay.showNoInternet(SuperOfferActivity.this);
                    }

                }
            });


        if (PrefsHelper.getBoolean(getApplicationContext(), "Adscard", false)) {
            timerText = timerDialog.findViewById(R.id.txt_timer);

            timerDialog.show();


            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timerDialog.dismiss();
                    finish();

                }
            });

            // Runs only once, 500 ms after onCreate; it closes the dialog only if the timer text
            // reads exactly "00:00:00" at that moment and never checks again.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (timerText.getText().toString().matches("00:00:00")) {
                        timerDialog.dismiss();
                    }
                }
            }, 500);

        }

    }


    @Override
    public void onStart() {
        super.onStart();

        SharedPreferences preferences = getSharedPreferences("prefs9", MODE_PRIVATE);
        // With nothing saved, the countdown starts at its full 86400000 ms and not running, so
        // updateTimerState leaves the lock in place.
        millisLeft = preferences.getLong("millisLeft1", 86400000);
        timerRunning = preferences.getBoolean("timerRunning1", false);
        updateTimerText();
        updateTimerState();

        if(timerRunning) {
            endTime = preferences.getLong("endTime1", 0);
            // Remaining time is worked out again from the saved end time; for example, an end time
            // 5000 ms in the past gives -5000, which is clamped to 0, stops the timer and makes
            // updateTimerState clear the lock.
            millisLeft = endTime - System.currentTimeMillis();
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                updateTimerState();
            } else {
                // Gives back the same end time that was just read, since millisLeft came from it.
                endTime = System.currentTimeMillis() + millisLeft;
                // A new timer is started for the remaining time, ticking every 1000 ms; onStop
                // cancels it, so each onStart builds a fresh one.
                countDownTimer = new ExpiringTimer(this, millisLeft, 1000).start();
                timerRunning = true;
                updateTimerState();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // apply saves in the background; the three values must be written together so that onStart
        // can rebuild the countdown.
        SharedPreferences.Editor editor = getSharedPreferences("prefs9", MODE_PRIVATE).edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();

        if(countDownTimer != null) {
            // The timer is stopped while the activity is not visible; the saved end time keeps the
            // countdown going in wall-clock time.
            countDownTimer.cancel();
        }
    }


    /**
     * When the timer is stopped below its full length, the lock is released: the "Adscard" flag is
     * cleared, the card label becomes "ADS", the payout lock goes back to 0 and the countdown
     * returns to full length.
     */
    public final void updateTimerState() {
        if (timerRunning) {
            updateTimerText();
        } else {
            if (millisLeft < 86400000 ) {

                PrefsHelper.putBoolean(getApplicationContext(), "Adscard",false);
                prefsEditor.putString("AdsClickText1", "ADS");
                prefsEditor.putInt("adcard1", 0);
                firstText.setText("ADS");
                prefsEditor.commit();
                // Setting the full length again stops later calls from repeating the reset until a
                // new countdown runs.
                millisLeft = 86400000;
                updateTimerText();

            }
        }
    }

    public final void updateTimerText() {
        // Each unit takes away the larger units already counted; for example, 3723000 ms gives
        // hours 1, minutes 62-60=2, seconds 3723-3720=3, or "01:02:03". Days are taken out, so a
        // full 86400000 ms shows "00:00:00".
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft) -
                (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft) -
                (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft) -
                (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));

         timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // The dialog text changes only while the card lock flag is set; timeString is updated
        // either way.
        if (PrefsHelper.getBoolean(getApplicationContext(), "Adscard", false)) {

            timerText.setText(timeString);
        }
    }


}
