/*
 * Runs a daily spin-the-wheel screen. The user picks a value from a toggle group and spends one of
 * 15 daily spins, and WheelListener then checks the wheel's item against that pick. The spin count
 * lives in AppPrefs under "leftSSpin" and is reset when the stored date changes. When it reaches
 * zero, a 24-hour CountDownTimer starts and the "lucky_timer" flag turns spin taps into the timer
 * dialog. onStop saves the countdown state to the "prefs9" preferences, and onStart rebuilds it
 * from the saved wall-clock end time.
 */
package com.zenlerix.daily;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.ToastHelper;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;
import com.startapp.sdk.adsbase.StartAppAd;
import com.tappx.sdk.android.TappxInterstitial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Fields are public so that the listener classes in this package can reach the views, ads and
 * counters.
 */
public class LuckySpin extends BaseActivity {

    public CountDownTimer timer;
    public Dialog timerDialog;
    public Button exitButton;
    public TappxInterstitial tappxAd;

    public SingleSelectToggleGroup choiceGroup;
    public ImageView spinButton;
    public SpinningWheelView wheel;
    public String timeLabel = "a";
    /**
     * This is static, so every instance shares it; it mirrors the "leftSSpin" preference.
     */
    static public int spinsLeft;
    public InterstitialAd interstitialAd;
    public TextView spinsLeftText,totalCoinText;
    /**
     * Zero means no value is picked. WheelListener sets it back to 0 after each result.
     */
    public int selectedValue = 0;
    public boolean timerRunning;
    /**
     * Holds the wall-clock millis at which the countdown ends. It is saved in onStop so that
     * onStart can recompute millisLeft after time away.
     */
    public long endTime;
    public final String tag = LuckySpin.class.getSimpleName();
    public TextView timerText;
    /**
     * Holds the remaining countdown time, which defaults to 24 hours (86,400,000 ms) when nothing
     * is stored.
     */
    public long millisLeft;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        tappxAd.loadAd();
        tappxAd.show();

        StartAppAd.showAd(this);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_spin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GiftCardDbHelper db = new GiftCardDbHelper(this);
        new AppPrefs(this);
        timerDialog = new Dialog(this);
        timerDialog.setContentView(R.layout.count_timer);
        // Because the dialog is not cancellable, back presses and outside taps leave it open.
        timerDialog.setCancelable(false);
        timerText = timerDialog.findViewById(R.id.txt_timer);
        exitButton = timerDialog.findViewById(R.id.exit);

  tappxAd = new TappxInterstitial(this, "YOUR_TAPPX_KEY");
        tappxAd.loadAd();
        tappxAd.show();


        // "lucky_timer" stays true while the daily lock is on. The dialog cannot be cancelled, so
        // its exit button is the only way out, and that button leaves the screen. The countdown's
        // end closes it.
        if (PrefsHelper.getBoolean(getApplicationContext(),"lucky_timer",false)){
            timerDialog.show();
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timerDialog.dismiss();
                    onBackPressed();
                }
            });
            // This is a single check 500 ms after creation that closes the dialog if the timer
            // text already reads 00:00:00. The countdown's onFinish closes it in the other case.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (timerText.getText().toString().matches("00:00:00")){
                        timerDialog.dismiss();
                    }
                }
            },500);
        }



        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // This listener shows the ad as soon as it loads, and WheelListener and RetryClickListener
        // start those loads. A Collect click replaces it with an AdDismissListener.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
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
                // Show the ad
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


        choiceGroup = findViewById(R.id.group_choices);
        spinButton = findViewById(R.id.spin_now);
        wheel = findViewById(R.id.wheel);
        spinsLeftText = findViewById(R.id.spin_left);
        totalCoinText = findViewById(R.id.total_coin);

        choiceGroup.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                // The toggle's label is parsed as the pick, so a toggle labelled 50 sets
                // selectedValue to 50. Non-numeric text would throw NumberFormatException.
                selectedValue = Integer.parseInt(((CircularToggle) group.findViewById(checkedId)).getText().toString());
            }
        });



        // The starting coin display uses the last withdraw amount if present, then the transaction
        // total, then "00".
        String sum = db.getTotalAmount();
        String last = db.getLastWithdrawAmount();
        if (last == null) {
            if (sum == null) {
                totalCoinText.setText("00");

            } else {
                totalCoinText.setText(sum);
            }
        } else {
            totalCoinText.setText(last);

        }


        wheel.setItems(R.array.dummy);
        wheel.setEnabled(false);
        // WheelListener receives the wheel's callbacks and opens the win or loss dialog.
        wheel.setOnRotationListener(new WheelListener(this));

        // Reset the daily spin count when the stored date differs from today
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        String todayDate = dateFormat.format(date);
        String currentDate = AppPrefs.prefs.getString("luckySpinDate", "dateL");
        // This == compares references. It is true when getString hands back the default literal
        // because the key is missing. The check below then also sees "dateL" differ from today and
        // resets the count.
        if (currentDate == "dateL") {
            AppPrefs.editor.putString("luckySpinDate", todayDate);
            AppPrefs.editor.commit();
        }
        // On a new day or a first run, this stores today's date and restores 15 spins; a date
        // saved yesterday triggers it.
        if (!currentDate.equals(todayDate)) {
            AppPrefs.editor.putString("luckySpinDate", todayDate);
            AppPrefs.editor.putInt("leftSSpin", 15);
            spinsLeftText.setText("15");
            AppPrefs.editor.commit();
        }

        // The count is read after any reset, with 15 as the default when nothing is stored.
        spinsLeft = AppPrefs.prefs.getInt("leftSSpin", 15);
        spinsLeftText.setText("" + spinsLeft);

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tappxAd.loadAd();
                tappxAd.show();
                StartAppAd.showAd(LuckySpin.this);

                // While the lock flag is set, a tap only shows ads and the timer dialog, and no
                // spin is spent.
                if (PrefsHelper.getBoolean(getApplicationContext(),"lucky_timer",false)){
                    tappxAd.loadAd();
                    tappxAd.show();
                    StartAppAd.showAd(LuckySpin.this);
                    timerDialog.show();
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            timerDialog.dismiss();
                            onBackPressed();
                        }
                    });
                }else {
                    // A spin needs a pick. The count is decremented and committed before the wheel
                    // call, so the spin is spent even if the screen is left mid-turn.
                    if (selectedValue != 0) {
                        spinsLeft = spinsLeft - 1;
                        AppPrefs.editor.putInt("leftSSpin", spinsLeft);
                        AppPrefs.editor.commit();
                        int spinsLeftNew = AppPrefs.prefs.getInt("leftSSpin", -1);
                        spinsLeftText.setText(spinsLeftNew + "");
                        // The last spin (1 becomes 0) starts the countdown, schedules a reset
                        // 86,400,000 ms ahead and sets the lock flag. WheelListener repeats the
                        // countdown start and the flag when its result arrives with spinsLeft at
                        // 0.
                        if (spinsLeft == 0){
                            tappxAd.loadAd();
                            tappxAd.show();
                            StartAppAd.showAd(LuckySpin.this);
                            startCountdown();

                            CoinDisplay.scheduleReset(LuckySpin.this,86400000);
                            PrefsHelper.putBoolean(getApplicationContext(),"lucky_timer",true);
                        }
                        wheel.d(50, 4500, 50);
                    } else {
                        tappxAd.loadAd();
                        tappxAd.show();
                        StartAppAd.showAd(LuckySpin.this);

                        // Without a pick, the tap only shows ads and a centred toast.
                        Toast toast = ToastHelper.createToast(LuckySpin.this, "Please Select Value", Toast.LENGTH_SHORT, 3);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the state saved by onStop. With nothing saved, millisLeft is 24 hours and no
        // timer is running.
        SharedPreferences prefsT = getSharedPreferences("prefs9", MODE_PRIVATE);
        millisLeft = prefsT.getLong("millisLeft1", 24*60*60*1000);
        timerRunning = prefsT.getBoolean("timerRunning1", false);
        updateTimerText();
        // With no timer running and less than a full day left, refreshTimerState treats the lock
        // as over and restores 15 spins.
        refreshTimerState();
        if (timerRunning){
            endTime = prefsT.getLong("endTime1",0);
            // The remaining time comes from the stored end time, so time spent away counts. For
            // example, an end time 10 minutes ahead gives 600,000 ms, and the countdown resumes.
            millisLeft = endTime-System.currentTimeMillis();
            // An end time in the past means the lock expired while away. millisLeft is clamped to
            // 0 so that refreshTimerState resets the spins.
            if (millisLeft<0){
                millisLeft=0;
                timerRunning = false;
                updateTimerText();
                refreshTimerState();
            }else {
                startCountdown();
            }
        }
    }


    @Override
    public void onStop() {
        // The state is saved first, then the timer is cancelled; onStart starts a fresh one from
        // endTime.
        super.onStop();
        SharedPreferences.Editor editor = getSharedPreferences("prefs9",
                MODE_PRIVATE).edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Works from timerRunning and millisLeft. A stopped timer with less than a full day left
     * counts as finished: spins go back to 15, the lock flag clears and millisLeft returns to 24
     * hours. A stopped timer at exactly 24 hours has not begun, so it is left alone.
     */
    public final void refreshTimerState() {
        if (timerRunning){
            updateTimerText();
        }else {
            if (millisLeft<24*60*60*1000){
                AppPrefs.editor.putInt("leftSSpin", 15);
                AppPrefs.editor.commit();
                spinsLeft = AppPrefs.prefs.getInt("leftSSpin", 15);
                spinsLeftText.setText("15");
                PrefsHelper.putBoolean(getApplicationContext(),"lucky_timer",false);
                millisLeft=24*60*60*1000;
                updateTimerText();
            }
        }
    }

    public final void startCountdown() {
        // endTime is set first so that onStop can save it. For example, 3,600,000 ms left at wall
        // time T gives an endTime of T + 3,600,000.
        endTime = System.currentTimeMillis() + millisLeft;
        // The timer counts down from the current millisLeft in 1-second ticks.
        timer= new CountDownTimer(millisLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft=millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                // With timerRunning false and millisLeft under 24 hours, refreshTimerState then
                // resets the spins and the lock flag.
                timerRunning=false;
                timerDialog.dismiss();
                refreshTimerState();
            }
        }.start();
        // timerRunning is set after start(), so the refreshTimerState call below only updates the
        // text.
        timerRunning=true;
        refreshTimerState();
    }

    public final void updateTimerText() {
        // Whole days, hours and minutes are subtracted to get each field. For example, 5,025,000
        // ms gives 1 h, 23 min (83 − 60) and 45 s (5025 − 4980), shown as "01:23:45". A full
        // 86,400,000 ms loses its whole day and shows "00:00:00".
        int hours = (int) (TimeUnit.MILLISECONDS.toHours(millisLeft) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft)));
        int min = (int) (TimeUnit.MILLISECONDS.toMinutes(millisLeft) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft)));
        int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(millisLeft) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft)));
        timeLabel = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, min, sec);
        // timeLabel is always updated, but the dialog text changes only while the lock flag is
        // set.
        if (PrefsHelper.getBoolean(getApplicationContext(),"lucky_timer",false)){
            timerText.setText(timeLabel);
        }
    }
}
