/*
 * Runs a daily scratch card. onCreate restores the remaining count and sets it back to 10 when the
 * stored dd-MM-yyyy date is not today. It then puts a random value from scratchValues on the card
 * and hands reveals to RevealListener, which credits the coins and decrements the static
 * leftScratches. When the count reaches zero, a 24-hour countdown starts and a non-cancelable
 * timer dialog blocks further play. onStop saves the countdown state (millisLeft, timerRunning,
 * endTime) in the "scratchtimer" preferences, and onStart recomputes it from the wall clock, so
 * the countdown keeps running while the screen is away; resetTimer restores 10 scratches once it
 * ends.
 */
package com.zenlerix.daily;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cooltechworks.views.ScratchTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;
import com.startapp.sdk.adsbase.StartAppAd;
import com.tappx.sdk.android.TappxInterstitial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ScratchActivity extends BaseActivity {
    public ScratchTextView scratchCard;
    public TextView leftCountView;
    public CardView scratchAgainCard;

    /**
     * Static so RevealListener can decrement it through the class on each reveal; it is reloaded
     * from the "leftScrate" preference in onCreate.
     */
    public static int leftScratches;
    public Dialog timerDialog;
    public Button exitButton;
    public TextView timerText;
    public  TextView totalCoinView;
    public InterstitialAd interstitialAd;

    public CountDownTimer timer;
    /**
     * Remaining countdown in milliseconds; a full day, 86400000, stands for the state where no
     * countdown has run down.
     */
    public long millisLeft;
    public boolean timerRunning;
    /**
     * Wall-clock time at which the countdown ends, saved in onStop so onStart can derive the
     * remaining time after the screen was away.
     */
    public long endTime;
    public String timeText = "a";

    /**
     * RevealListener records each scratch through this helper, and CoinDisplay reads the coin
     * total from it.
     */
    public final GiftCardDbHelper dbHelper = new GiftCardDbHelper(this);
    public final String tag = ScratchActivity.class.getSimpleName();
    public TappxInterstitial tappxInterstitial;

    @Override
    @SuppressLint("DefaultLocale")
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scratch);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The Tappx interstitial is set to show itself once ready, and loadAd starts the request.
        tappxInterstitial = new TappxInterstitial(this, "YOUR_TAPPX_KEY");
        tappxInterstitial.setAutoShowWhenReady(true);
        tappxInterstitial.loadAd();
        tappxInterstitial.show();

        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

// Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");

                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        });

// finding views

        leftCountView = findViewById(R.id.scratch_left);

        new AppPrefs(this);

        scratchCard = findViewById(R.id.scratchcard);
        scratchAgainCard = findViewById(R.id.Scratchagain);
        totalCoinView = findViewById(R.id.total_coin);

        // Shows the stored coin total before any scratch happens.
        CoinDisplay.refreshTotalSpin(dbHelper, totalCoinView);


// setup the timer dialog

        timerDialog = new Dialog(this);
        timerDialog.setContentView(R.layout.count_timer);
        // Not cancelable, so only the exit button or code calling dismiss can close the dialog.
        timerDialog.setCancelable(false);

        timerText = timerDialog.findViewById(R.id.txt_timer);
        exitButton = timerDialog.findViewById(R.id.exit);

        // RevealListener sets the scratch_card flag when the last scratch is used, and resetTimer
        // clears it. A true value means the day's scratches are spent, so the countdown dialog
        // covers the screen.
        if(PrefsHelper.getBoolean(getApplicationContext(),"scratch_card",false)) {

            timerDialog.show();
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes both the dialog and the screen, since no card can be scratched until
                    // the countdown ends.
                    timerDialog.dismiss();
                    finish();
                }
            });

            Handler handler = new Handler();
            // Checked once, half a second after the dialog opens: if the countdown text already
            // reads 00:00:00, the dialog is closed.
            handler.postDelayed(new Runnable() {
                public void run() {
                    final String time = timerText.getText().toString();
                        if (time.matches("00:00:00")) {
                            timerDialog.dismiss();
                        }




                }
            }, 500);

        }



        // check available count

        String date_ = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        // The date of the last reset is kept under scratchDate, so the allowance renews once per
        // calendar day.
        String savedString = AppPrefs.prefs.getString("scratchDate", "Aa");
        if (savedString == "Aa") {
            AppPrefs.editor.putString("scratchDate", date_);
            AppPrefs.editor.putInt("leftScrate", 10);
            leftCountView.setText("10");
            AppPrefs.editor.commit();
        }
        // A stored date other than today's, such as yesterday's, restarts the count at 10 and
        // stores today's date.
        if(!savedString.equals(date_)){
            AppPrefs.editor.putString("scratchDate", date_);
            AppPrefs.editor.putInt("leftScrate", 10);
            leftCountView.setText("10");
            AppPrefs.editor.commit();
        }
        // Read back after any reset above; the default 0 applies only when leftScrate was never
        // written.
        leftScratches = AppPrefs.prefs.getInt("leftScrate", 0);

        leftCountView.setText("" + leftScratches);

        // set random text to scratch card

        int index = new Random().nextInt(320);
        // nextInt(320) yields an index from 0 to 319, which must stay within scratchValues.
        // RevealListener parses the revealed text as an int, so every entry must be a number
        // string.
        scratchCard.setText(scratchValues[index]);

        // set reveal listener on scratch card

        scratchCard.setRevealListener(new RevealListener(ScratchActivity.this));

        // set click listener on scratch again button

        scratchAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ads are requested on every tap, before the remaining count is checked.
                tappxInterstitial.loadAd();
                tappxInterstitial.show();
                StartAppAd.showAd(ScratchActivity.this);

                // With no scratches left, the timer dialog is shown instead of a new card, and its
                // exit button goes back.
                if (leftScratches == 0) {
                    timerDialog.show();

                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timerDialog.dismiss();
                            onBackPressed();
                        }
                    });
                } else {
                    // Starting a fresh ScratchActivity and finishing this one rebuilds the card
                    // with a new random value and rereads the count from preferences.
                    startActivity(new Intent(ScratchActivity.this,ScratchActivity.class));
                    finish();

                    tappxInterstitial.loadAd();
                    tappxInterstitial.show();
                    StartAppAd.showAd(ScratchActivity.this);
                }

            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();

        SharedPreferences prefs = getSharedPreferences("scratchtimer", MODE_PRIVATE);
        // Defaults to a full day, 86400000 ms, when nothing has been saved yet.
        millisLeft = prefs.getLong("millisLeft1", 86400000);
        timerRunning = prefs.getBoolean("timerRunning1", false);
        updateTimerText();
        // Runs with the saved timerRunning value. A stopped countdown with less than a day left
        // means the wait is over, so the allowance is restored here.
        resetTimer();

        if (timerRunning) {
            endTime = prefs.getLong("endTime1", 0);
            // Remaining time comes from the saved end time and the current clock, so time spent
            // away still counts; an endTime 10 minutes ahead gives 600000 ms.
            millisLeft = endTime - System.currentTimeMillis();

            // A countdown that ended while away is clamped to 0 and stopped. resetTimer then
            // restores 10 scratches, since 0 is below a full day.
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                resetTimer();
            } else {
                startCountDown();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences prefs = getSharedPreferences("scratchtimer", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // onStart reads these three values back; endTime is the one that lets the remaining time
        // be derived from the clock.
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();

        // The running CountDownTimer is cancelled, because onStart starts a new one from the saved
        // end time.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * While a countdown runs, this only refreshes the text. Otherwise, when millisLeft is below a
     * full day, it restores 10 scratches, clears the scratch_card flag and sets millisLeft back to
     * a full day. With millisLeft already at 86400000, nothing happens.
     */
    public final void resetTimer() {
        if (timerRunning) {
            updateTimerText();
        } else if (millisLeft < 86400000) {
            AppPrefs.editor.putInt("leftScrate", 10);
            AppPrefs.editor.commit();

            // Read back right after the commit, so leftScratches becomes 10.
            leftScratches = AppPrefs.prefs.getInt("leftScrate", 10);
            leftCountView.setText("10");

            Log.e("leftScrate", "Updatetimer: " + leftScratches);
            PrefsHelper.putBoolean(getApplicationContext(),"scratch_card",false);

            millisLeft = 86400000;
            updateTimerText();
        }
    }

    public final void startCountDown() {
        // RevealListener calls this when the count hits zero, and onStart calls it to resume;
        // endTime is fixed first so onStop can save it.
        endTime = System.currentTimeMillis() + millisLeft;

        // Ticks every second, storing the remaining milliseconds so onStop saves the latest value.
        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long l) {
                millisLeft = l;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                // Marked stopped before resetTimer runs, so resetTimer takes its reset branch once
                // the ticks have lowered millisLeft below a full day.
                timerRunning = false;
                timerDialog.dismiss();
                resetTimer();
            }
        }.start();

        // Set after start, so the resetTimer call below only refreshes the text.
        timerRunning = true;
        resetTimer();
    }

    @SuppressLint("SetTextI18n")
    public final void updateTimerText() {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft) -
                (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft) -
                (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft) -
                (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));

        timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // timeText is always updated, but the dialog text changes only while the scratch_card flag
        // is set.
        if(PrefsHelper.getBoolean(getApplicationContext(),"scratch_card",false)) {
            timerText.setText(timeText);
        }
    }

    /**
     * Card values drawn at random in onCreate; on reveal, RevealListener parses the chosen one as
     * a coin amount.
     */
    public String[] scratchValues = {"30", "50", "2", "9", "7", "100", "3", "30", "3", "10",
            "24", "9", "70", "1", "12", "18", "30", "0", "8", "21",
            "7", "100", "12", "18", "50", "20", "0", "90", "70", "1",
            "15", "0", "3", "20", "24", "0", "7", "1", "12", "18",
            "30", "0", "30", "9", "7", "1", "12", "18", "6", "80",
            "4", "9", "0", "1", "15", "30", "30", "20", "24", "9",
            "7", "1", "12", "18", "8", "20", "3", "90", "7", "1",
            "12", "18", "30", "20", "24", "9", "70", "1", "150", "30",
            "0", "2", "24", "9", "7", "1", "12", "18", "2", "20",
            "24", "7", "20", "1", "12", "18", "30", "20", "24", "9",
            "60", "1", "15", "30", "3", "10", "1", "9", "7", "1",
            "12", "18", "30", "20", "24", "2", "5", "1", "12", "18",
            "1", "0", "24", "9", "7", "1", "15", "30", "3", "20",
            "24", "9", "7", "0", "12", "180", "3", "20", "9", "90",
            "7", "1", "120", "18", "16", "20", "24", "9", "21", "0",
            "15", "30", "3", "0", "24", "9", "0", "1", "120", "18",
            "3", "20", "24", "90", "70", "1", "12", "15", "18", "20",
            "0", "9", "7", "1", "15", "30", "30", "2", "24", "9",
            "0", "1", "12", "18", "45", "20", "20", "9", "7", "1",
            "12", "18", "3", "1", "24", "9", "7", "100", "15", "30",
            "3", "20", "24", "9", "70", "1", "10", "18", "15", "200",
            "24", "9", "7", "1", "12", "18", "3", "20", "24", "90",
            "0", "1", "15", "30", "3", "20", "24", "9", "7", "1",
            "12", "18", "3", "20", "24", "9", "7", "1", "12", "18",
            "15", "18", "12", "9", "0", "1", "15", "30", "3", "20",
            "24", "9", "7", "1", "12", "18", "3", "20", "0", "9",
            "72", "1", "122", "18", "3", "22", "24", "9", "45", "1",
            "15", "30", "32", "20", "24", "9", "7", "1", "12", "18",
            "3", "10", "0", "9", "7", "1", "12", "18", "3", "20",
            "24", "9", "0", "1", "15", "30", "20", "12", "24", "9",
            "7", "1", "12", "18", "3", "10", "24", "9", "0", "1",
            "2", "18", "1", "20", "9", "9", "2", "1", "15", "30"};
}
