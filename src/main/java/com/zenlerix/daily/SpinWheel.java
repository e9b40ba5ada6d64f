/*
 * Runs a daily spin wheel. The stored count under "leftspinSpinWhee" drops by one on each tap of
 * the spin button and is committed before the wheel turns. The wheel's result callback opens a
 * reward dialog, and its Collect button credits the won coins to the local database when the
 * network is connected. When the count reaches zero, a twelve-hour countdown starts and the
 * "spiner_count" flag is set, so the non-cancellable timer dialog blocks spins until
 * resetCountdown grants 5 spins and clears the flag. Countdown state is written to the "prefs4"
 * preferences in onStop and rebuilt in onStart from the saved end time.
 */
package com.zenlerix.daily;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;
import com.tappx.sdk.android.TappxInterstitial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SpinWheel extends BaseActivity
{

    /**
     * Tag for the interstitial listener logs; the other log calls in this class use literal tags.
     */
    public final String logTag = SpinWheel.class.getSimpleName();
    public ImageView spinNowView;
    /**
     * Countdown dialog; it owns timerText and exitButton and is shown whenever the cooldown flag
     * is set.
     */
    public Dialog timerDialog;
    public SpinningWheelView wheelView;
    public TextView spinLeftText, totalCoinText,timerText;

    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Static, so every instance of the screen shares it; it mirrors "leftspinSpinWhee" and is
     * changed by the spin click and by resetCountdown.
     */
    public static int remainingSpins;
    /**
     * The spin count read back from preferences right after the commit; this is the value shown on
     * the label.
     */
    public int spinCountPref;
    public Button exitButton;
    public TappxInterstitial tappxInterstitialState;



    @Override
    public void onBackPressed() {
        // Inherited back handling runs first, and the ad requests come after it.
        super.onBackPressed();
        tappxInterstitialState.loadAd();
        tappxInterstitialState.show();
        StartAppAd.showAd(SpinWheel.this);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        // The banner is built, attached to banner_container and then loaded, so the container must
        // exist in activity_spin_wheel.
        adView = new AdView(SpinWheel.this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        tappxInterstitialState = new TappxInterstitial(this, "YOUR_TAPPX_APP_KEY");
        tappxInterstitialState.setAutoShowWhenReady(true); // Automatically shows the interstitial when ready to show
        tappxInterstitialState.loadAd(); // Attempts to load a new ad
        // With auto-show on, the ad can also appear as soon as loading finishes, independent of
        // this show call.
        tappxInterstitialState.show();


        // Full-screen flags are set after the content view and ad setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Used only for the balance shown when the screen opens; the collect handler creates its
        // own helper.
        GiftCardDbHelper giftCardDb = new GiftCardDbHelper(this);

        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        // onAdLoaded shows the ad at once and errors are ignored; the collect handler later
        // replaces this listener with one that logs errors.
        interstitialAd.setAdListener(new InterstitialAdListener() {

            // Implement all methods

            @Override

            public void onInterstitialDisplayed(Ad ad) {

                // Interstitial ad displayed callback

                Log.e(logTag, "Interstitial ad displayed.");

            }

            @Override

            public void onInterstitialDismissed(Ad ad) {

                // Interstitial dismissed callback

                Log.e(logTag, "Interstitial ad dismissed.");

            }

            @Override

            public void onError(Ad ad, AdError adError) {

            }

            @Override

            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed

                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");

                interstitialAd.show();

            }

            @Override

            public void onAdClicked(Ad ad) {

                // Ad clicked callback

                Log.d(logTag, "Interstitial ad clicked!");

            }

            @Override

            public void onLoggingImpression(Ad ad) {

                // Ad impression logged callback

                Log.d(logTag, "Interstitial ad impression logged!");

            }

        });



        // Only the static AppPrefs.preferences and AppPrefs.editor are used below, and the
        // instance itself is discarded; those statics must be set up before the date and
        // spin-count reads.
        new AppPrefs(SpinWheel.this);
        timerDialog = new Dialog(SpinWheel.this);
        timerDialog.setContentView(R.layout.count_timer);
        // Not cancellable, so back cannot close the timer; only exit or the countdown's finish
        // dismisses it.
        timerDialog.setCancelable(false);


        timerText = timerDialog.findViewById(R.id.txt_timer);
        exitButton = timerDialog.findViewById(R.id.exit);
        // A cooldown carried over from an earlier visit shows the non-cancellable timer dialog at
        // once. Only its exit button leaves; the countdown's end closes it.
        if (PrefsHelper.getBoolean(getApplicationContext(), "spiner_count", false)) {
            timerDialog.show();
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timerDialog.dismiss();
                    SpinWheel.this.onBackPressed();
                }
            });
            // Runs once, 500 ms after creation; if the label already reads 00:00:00 the dialog is
            // closed, otherwise it stays until the countdown or exit closes it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String timer = timerText.getText().toString();
                    // The pattern contains no regex metacharacters, so this is an exact text
                    // match.
                    if (timer.matches("00:00:00")) {
                        timerDialog.dismiss();
                    }
                }
            },500);

        }

        spinNowView = findViewById(R.id.spin_now);
        wheelView = findViewById(R.id.wheel);
        spinLeftText = findViewById(R.id.spin_left);
        totalCoinText = findViewById(R.id.total_coin);


        // Balance precedence: the last withdraw amount wins, then the total amount, then "00" when
        // both are null.
        String getCoin = giftCardDb.getTotalAmount();
        String lastCoin = giftCardDb.getLastWithdrawAmount();
        if (lastCoin == null) {
            if (getCoin == null) {
                totalCoinText.setText("00");
            } else {
                totalCoinText.setText(getCoin);
            }
        } else {
            totalCoinText.setText(lastCoin);
        }
        wheelView.setItems(R.array.dummy);
        wheelView.setEnabled(false);
        // a() hides the spin button, and it becomes visible again only after a successful collect;
        // b(item) builds the reward dialog for the landed item.
        wheelView.setOnRotationListener(new SpinningWheelView.a() {
            @Override
            public void a() {
                spinNowView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void b(Object item) {

                Dialog spindialogg = new Dialog(SpinWheel.this);
                spindialogg.setContentView(R.layout.collect_coin_item);
                spindialogg.setCanceledOnTouchOutside(false);
                // Neither back nor an outside touch closes the reward dialog; it closes only on a
                // successful collect.
                spindialogg.setCancelable(false);

                ImageView wonLottieAnimation = spindialogg.findViewById(R.id.wonLottieAnimation);
                ImageView lossLottieAnimation = spindialogg.findViewById(R.id.lossLottieAnimation);

                // Forces the win animation on and the loss animation off, whatever the layout's
                // defaults.
                if (wonLottieAnimation.getVisibility() == View.GONE) {
                    wonLottieAnimation.setVisibility(View.VISIBLE);
                    lossLottieAnimation.setVisibility(View.GONE);
                }

                Button collectCoin = spindialogg.findViewById(R.id.CollectCoidBuutoon);

                TextView winTxtView = spindialogg.findViewById(R.id.winTextView);



                collectCoin.setText("Collect");
                // A failure to show is swallowed, and the handler still wires the Collect button.
                try {
                    spindialogg.show();
                } catch (Exception ignored) {


                }

                // Wheel items must be integer strings, or parseInt throws here; item "50" gives
                // spincoin 50 and the text "Congrats You Win 50 Coin".
                final int spincoin = Integer.parseInt(String.valueOf(item));
                winTxtView.setText("Congrats You Win " + spincoin + " Coin");

                // Three paths: if the interstitial reports loaded, only ads run and nothing is
                // credited; if the network is connected, the coins are credited and the dialog
                // closes; otherwise a no-internet notice appears. In the first and last cases the
                // dialog stays open for another tap.
                collectCoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tappxInterstitialState.loadAd();
                        tappxInterstitialState.show();
                        StartAppAd.showAd(SpinWheel.this);

                        if (interstitialAd.isAdLoaded()) {
                            tappxInterstitialState.loadAd();
                            tappxInterstitialState.show();
                            StartAppAd.showAd(SpinWheel.this);
                            interstitialAd.loadAd();
                        } else if (CoinDisplay.isNetworkConnected(SpinWheel.this)) {
                            GiftCardDbHelper giftCardDb = new GiftCardDbHelper(SpinWheel.this);

                            // Logs the win as a "Spin" transaction before the balance is updated.
                            giftCardDb.insertTransaction(SpinWheel.this, "Spin", spincoin);


                            String coin = giftCardDb.getTotalAmount();
                            String totalCoin = giftCardDb.getLastWithdrawAmount();
                            try {
                                // New balance equals the last withdraw amount plus the win, for
                                // example 120 + 50 stores 170. With no withdraw row,
                                // parseInt(null) throws, the catch skips the insert, and the label
                                // falls back to the total.
                                giftCardDb.insertWithdraw(Integer.parseInt(totalCoin) + spincoin);

                            } catch (Exception c) {

                            }

                            // Re-read after the insert so the label shows the updated balance.
                            String lastCoiin = giftCardDb.getLastWithdrawAmount();
                            if (lastCoiin == null) {
                                if (coin == null) {
                                    totalCoinText.setText("00");
                                } else {
                                    totalCoinText.setText(coin);
                                }
                            } else {
                                totalCoinText.setText(lastCoiin);
                            }

                            tappxInterstitialState.loadAd();
                            tappxInterstitialState.show();
                            StartAppAd.showAd(SpinWheel.this);
                            // Brings back the spin button hidden by a(), allowing the next spin.
                            spinNowView.setVisibility(View.VISIBLE);

                            spindialogg.dismiss();
                        } else {
                            CoinDisplay.showNoInternet(SpinWheel.this);

                        }

                        // Replaces the interstitial listener on every collect tap; this one also
                        // logs load errors.
                        interstitialAd.setAdListener(new InterstitialAdListener() {

                            // Implement all methods

                            @Override

                            public void onInterstitialDisplayed(Ad ad) {

                                // Interstitial ad displayed callback

                                Log.e(logTag, "Interstitial ad displayed.");

                            }

                            @Override

                            public void onInterstitialDismissed(Ad ad) {

                                // Interstitial dismissed callback

                                Log.e(logTag, "Interstitial ad dismissed.");

                            }

                            @Override

                            public void onError(Ad ad, AdError adError) {

                                // Ad error callback

                                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());

                            }

                            @Override

                            public void onAdLoaded(Ad ad) {

                                // Interstitial ad is loaded and ready to be displayed

                                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");

                                interstitialAd.show();

                            }

                            @Override

                            public void onAdClicked(Ad ad) {

                                // Ad clicked callback

                                Log.d(logTag, "Interstitial ad clicked!");

                            }

                            @Override

                            public void onLoggingImpression(Ad ad) {

                                // Ad impression logged callback

                                Log.d(logTag, "Interstitial ad impression logged!");

                            }

                        });
                        tappxInterstitialState.loadAd();
                        tappxInterstitialState.show();
                        StartAppAd.showAd(SpinWheel.this);

                    }

                });

            }
        });


        // The key is a day-month-year string in the default time zone, so the daily reset happens
        // at local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateTimeString = sdf.format(new Date());


        String oldspinDate = AppPrefs.preferences.getString("spinWheelDate", "datee");
        if (oldspinDate == "datee"){
            AppPrefs.editor.putString("spinWheelDate", currentDateTimeString);
            AppPrefs.editor.putInt("leftspinSpinWhee", 15);
            spinLeftText.setText("15");
            AppPrefs.editor.commit();
            Log.e("olddate", "onCreate: " + spinLeftText);
        }
        // Any stored date other than today, including the "datee" default, resets the count to 15
        // and stores today, committed synchronously before the read below.
        if (!oldspinDate.equals(currentDateTimeString)) {
            AppPrefs.editor.putString("spinWheelDate", currentDateTimeString);
            AppPrefs.editor.putInt("leftspinSpinWhee", 15);
            spinLeftText.setText("15");
            AppPrefs.editor.commit();
        }



        // Defaults to 0 when nothing is stored.
        remainingSpins = AppPrefs.preferences.getInt("leftspinSpinWhee", 0);
        spinLeftText.setText(remainingSpins + "");
        Log.e("left","onClick: " +remainingSpins);
        spinNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartAppAd.showAd(SpinWheel.this);
                tappxInterstitialState.loadAd();
                tappxInterstitialState.show();

                //show directly coun timer
                // While the cooldown flag is set, no spin is taken or counted.
                if (PrefsHelper.getBoolean(getApplicationContext(), "spiner_count", false)) {
                    // While the cooldown flag is set, the tap only shows the timer dialog and
                    // binds exit; the count and the wheel are left untouched.
                    timerDialog.show();
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timerDialog.dismiss();
                            SpinWheel.this.onBackPressed();
                        }
                    });
                } else {
                    // The decrement is committed before the read-back, so the label and the stored
                    // value agree.
                    remainingSpins--;
                    AppPrefs.editor.putInt("leftspinSpinWhee", remainingSpins);
                    AppPrefs.editor.commit();
                    spinCountPref = AppPrefs.preferences.getInt("leftspinSpinWhee", 15);

                    Log.e("SPIN left", "onClick: " + remainingSpins);
                    Log.e("SPIN", "onClick: " + spinCountPref);

                    spinLeftText.setText(spinCountPref + "");
                    // Only the spin that brings the count to exactly 0 starts the cooldown; after
                    // that, the flag routes later taps to the branch above. 43200000 ms equals 12
                    // hours.
                    if (remainingSpins == 0) {
                        startCountdown();
                        long twelveHours = 43200000;
                        CoinDisplay.schedule(SpinWheel.this, twelveHours);
                        PrefsHelper.putBoolean(getApplicationContext(), "spiner_count", true);
                        StartAppAd.showAd(SpinWheel.this);
                    }

                    // The wheel turns on this tap too, including the last spin that started the
                    // cooldown.
                    wheelView.d(100,4000,10);
                }

            }
        });


    }

    /**
     * millisLeft is the remaining countdown time; endTime is the wall-clock deadline saved so time
     * spent stopped can be counted.
     */
    public long millisLeft, endTime;
    public CountDownTimer countdownTimer;
    public boolean timerRunning;

    /**
     * Defaults are a full 43200000 ms and not running, which resetCountdown leaves untouched.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Restore saved state
        SharedPreferences prefs = getSharedPreferences("prefs4", MODE_PRIVATE);
        millisLeft = prefs.getLong("millisLeft1", 43200000);
        timerRunning = prefs.getBoolean("timerRunning1", false);

        updateTimerText();

        // Reset the countdown if the timer has reached zero
        resetCountdown();

        // Resume the countdown if the timer is still running
        if (timerRunning) {
            // Remaining time is rebuilt from the deadline, for example endTime 3,600,000 ms past
            // stop and a restart 1,000,000 ms later gives 2,600,000.
            endTime = prefs.getLong("endTime1", 0);
            millisLeft = endTime - System.currentTimeMillis();

            // If the countdown has already expired, reset the state variables and reset the countdown
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();

                resetCountdown();
            } else {
                startCountdown();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Save the current timer state
        SharedPreferences prefs = getSharedPreferences("prefs4", MODE_PRIVATE);
        // Uses the same "prefs4" keys that onStart reads.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();

        // Cancel the countdown if it is running
        if (countdownTimer != null) {
            // Stops ticking while the screen is stopped; onStart starts a new timer from the saved
            // deadline.
            countdownTimer.cancel();
        }
    }

    /**
     * While running it only refreshes the text. When stopped below a full 12 hours, it treats the
     * cooldown as over, grants 5 spins, clears the flag and restores the full 43200000 ms; at
     * exactly 43200000 it does nothing.
     */
    public final void resetCountdown() {
        if (timerRunning) {
            updateTimerText();
        } else if (millisLeft < 43200000) {
            AppPrefs.editor.putInt("leftspinSpinWhee", 5);
            AppPrefs.editor.commit();
            remainingSpins = AppPrefs.preferences.getInt("leftspinSpinWhee", 5);

            spinLeftText.setText("5");
            PrefsHelper.putBoolean(getApplicationContext(), "spiner_count", false);

            // Reset the millisLeft value to the full 12 hours
            millisLeft = 43200000;

            updateTimerText();
        }
    }

    /**
     * endTime is fixed before the timer starts, so onStop can save the true deadline; the timer
     * ticks once per second.
     */
    public final void startCountdown() {
        endTime = System.currentTimeMillis() + millisLeft;
        countdownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Update the timer state
                millisLeft = millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                // Reset the countdown when it reaches zero
                timerRunning = false;
                timerDialog.dismiss();
                // timerRunning is cleared first, so resetCountdown takes the reset branch with
                // millisLeft below 12 hours.
                resetCountdown();
            }
        }.start();
        // Set after start, so the resetCountdown call below only refreshes the text.
        timerRunning = true;

        // Refresh the timer display
        resetCountdown();
    }

    public String formattedTime = "a";

    public final void updateTimerText() {
        // Hours modulo 24, minutes modulo 60 and seconds modulo 60; 3,723,000 ms gives "01:02:03".
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft) - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft) - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft) - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));
        formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // The label is written only while the cooldown flag is set; otherwise only formattedTime
        // changes.
        if (PrefsHelper.getBoolean(getApplicationContext(), "spiner_count", false)) {
            timerText.setText(formattedTime);
        }
    }



}
