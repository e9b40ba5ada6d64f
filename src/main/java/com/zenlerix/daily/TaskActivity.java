/*
 * Screen for six ad tasks collected one after another, followed by a one-day cooldown. onCreate
 * builds the ads, the timer dialog and the six cards, and opens the static prefs that every
 * listener uses for the task state (adcard1), the remaining count (adsClickCount) and the six
 * labels. It attaches one task listener per card, and the collect listeners advance the state; the
 * sixth calls startCountdown. onStop saves the countdown to the prefs9 file, and onStart resumes
 * it from the saved end time. When the countdown ends, refreshAdState clears all tasks back to
 * state 0 and six clicks.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.content.SharedPreferences;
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
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;
import com.tappx.sdk.android.TappxInterstitial;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TaskActivity extends BaseActivity {


    public String logTag  = "TaskActivity";
    GiftCardDbHelper db = new GiftCardDbHelper(this);
    public InterstitialAd facebookInterstitial;

    public TappxInterstitial interstitialAd; // tappx ad

    //TextView
    public TextView firstText, secondText, thirdText, fourthText, fifthText, sixthText, totalSpinText, leftAdsClickText;
    //Cardviews
    public CardView adCardView1, adCardView2, adCardView3, adCardView4, adCardView5, adCardView6;
    //button
    public Button exitButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bannerAd = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // create the Tappx interstitial ad
        interstitialAd = new TappxInterstitial(this, "YOUR_TAPPX_APP_KEY");
        // Immediately show the ad when it's ready
        interstitialAd.setAutoShowWhenReady(true);
        interstitialAd.loadAd();
        interstitialAd.show();

      facebookInterstitial = new InterstitialAd(this,"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        db = new GiftCardDbHelper(this);
        totalSpinText = findViewById(R.id.total_spin);
        leftAdsClickText = findViewById(R.id.leftAdsClick);
        // The balance text prefers the last withdraw amount, then the total, then "00"; the
        // collect listeners repeat this rule.
        String totalSpinNumber = db.getTotalAmount(); //get total amount
        String withdrawAmount = db.getLastWithdrawAmount(); // get last withdraw amount
        //condition for totalspinCount textview
        if (withdrawAmount == null) {
            if (totalSpinNumber == null) {
                totalSpinText.setText("00");
            } else {
                totalSpinText.setText(totalSpinNumber);
            }
        } else {
            totalSpinText.setText(withdrawAmount);
        }
        //shared preferences for the task state
        prefs = getSharedPreferences("ADSClick", MODE_PRIVATE);
        // prefs and prefsEditor are static and assigned here, so the listeners and refreshAdState
        // depend on onCreate having run; the one editor is reused for every write.
        prefsEditor = prefs.edit();
        //remaining ad clicks
        // Stored as a string. It is 6 when no task has been done yet.
        String number = prefs.getString("adsClickCount", "6");
        leftAdsClickText.setText(number);


        //Timer dialog
        timerDialog = new Dialog(this);
        timerDialog.setContentView(R.layout.count_timer);
        // Not cancelable, so the exit button is the only way out, and that button also finishes
        // the activity. The countdown's end closes it.
        timerDialog.setCancelable(false);
        exitButton = timerDialog.findViewById(R.id.exit);
        timerText = timerDialog.findViewById(R.id.txt_timer);


        //card view
        adCardView1 = findViewById(R.id.adCardview1);
        adCardView2 = findViewById(R.id.adCardview2);
        adCardView3 = findViewById(R.id.adCardview3);
        adCardView4 = findViewById(R.id.adCardview4);
        adCardView5 = findViewById(R.id.adCardview5);
        adCardView6 = findViewById(R.id.adCardview6);


        //task textviews
        firstText = findViewById(R.id.firstTextview);
        secondText = findViewById(R.id.secondTextview);
        thirdText = findViewById(R.id.thirdTextview);
        fourthText = findViewById(R.id.fourTextviews);
        fifthText = findViewById(R.id.fiveTextviewss);
        sixthText = findViewById(R.id.sixTextviewsss);


        //getTaskTextView
        String setFirstText = prefs.getString("AdsClickText1", "TASK");
        String setSecondText = prefs.getString("AdsClickText2", "TASK");
        String setThirdText = prefs.getString("AdsClickText3", "TASK");
        String setFourthText = prefs.getString("AdsClickText4", "TASK");
        String setFiftheText = prefs.getString("AdsClickText5", "TASK");
        String setSixText = prefs.getString("AdsClickText6", "TASK");

        //setViewText
        firstText.setText(setFirstText);
        secondText.setText(setSecondText);
        thirdText.setText(setThirdText);
        fourthText.setText(setFourthText);
        fifthText.setText(setFiftheText);
        sixthText.setText(setSixText);

        // First task listener
        adCardView1.setOnClickListener(new FirstTaskListener(this, db));

// Second task listener
        adCardView2.setOnClickListener(new SecondTaskListener(this, db));

        // Third task listener
        adCardView3.setOnClickListener(new ThirdTaskListener(this, db));

        // Fourth task listener
        adCardView4.setOnClickListener(new FourthTaskListener(this, db));

        // Fifth task listener
        adCardView5.setOnClickListener(new FifthTaskListener(TaskActivity.this, db, number));

        // Sixth task listener
        adCardView6.setOnClickListener(new SixthTaskListener(this, db));

        // Adscard is set by SixthCollectListener and cleared by refreshAdState, so the timer
        // dialog reopens on every start during the cooldown.
        if (PrefsHelper.getBoolean(getApplicationContext(), "Adscard", Boolean.FALSE)) {
            timerText = timerDialog.findViewById(R.id.txt_timer);
            timerDialog.show();
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timerDialog.dismiss();
                    finish();
                }
            });

            // Checked once, half a second after onCreate, and the dialog closes only if the text
            // then reads exactly 00:00:00. Because updateTimerText drops whole days, both 0 ms and
            // a full 86400000 ms format that way.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    String time = timerText.getText().toString();
                    if (time.matches("00:00:00")) {
                        timerDialog.dismiss();

                    }
                }
            }, 500);


        }


    }


    @Override
    public void onStart() {
        super.onStart();


        SharedPreferences settings = getSharedPreferences(
                "prefs9", MODE_PRIVATE);
        // 86400000 ms is one day; with no saved state the countdown starts full and not running.
        millisLeft = settings.getLong("millisLeft1", 86400000);
        timerRunning = settings.getBoolean("timerRunning1", false);
        updateTimerText();
        // Runs before the resume branch; with timerRunning false and less than a day saved, this
        // resets the tasks.
        refreshAdState();
        if (timerRunning) {
            endTime = settings.getLong("endTime1", 0);
            // Remaining time comes from the saved end time, so time spent stopped counts. Example:
            // an endTime 10000 ms ahead of now gives millisLeft 10000 and the countdown restarts;
            // an endTime already passed goes negative.
            millisLeft = endTime - System.currentTimeMillis();
            if (millisLeft < 0) {
                // Clamped to 0, which refreshAdState treats as under a day, so the tasks are
                // reset.
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                refreshAdState();
            } else {
                startCountdown();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences settings = getSharedPreferences(
                "prefs9", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();
        // Cancelled because onStart creates a new timer when it resumes; timer is null until the
        // first startCountdown.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Keeps the task state in line with the countdown. While timerRunning is true it only redraws
     * the time. Otherwise a millisLeft below 86400000 ms counts as a finished countdown: it clears
     * Adscard, writes TASK to all six labels in prefs and views, sets adcard1 to 0 and
     * adsClickCount to "6", and restores millisLeft to a full day, so a second call changes
     * nothing.
     */
    public final void refreshAdState() {


        if (timerRunning) {
            updateTimerText();
        } else if (millisLeft < 86400000) {
            PrefsHelper.putBoolean(getApplicationContext(), "Adscard", Boolean.FALSE);
            prefsEditor.putString("AdsClickText1", "TASK");
            prefsEditor.putString("AdsClickText2", "TASK");
            prefsEditor.putString("AdsClickText3", "TASK");
            prefsEditor.putString("AdsClickText4", "TASK");
            prefsEditor.putString("AdsClickText5", "TASK");
            prefsEditor.putString("AdsClickText6", "TASK");
            //set updated text
            firstText.setText("TASK");
            secondText.setText("TASK");
            thirdText.setText("TASK");
            fourthText.setText("TASK");
            fifthText.setText("TASK");
            sixthText.setText("TASK");
            prefsEditor.putInt("adcard1", 0);
            prefsEditor.putString("adsClickCount", "6");
            prefsEditor.commit();
            String number = prefs.getString("adsClickCount", "6");
            leftAdsClickText.setText(number);
            millisLeft = 86400000;
            updateTimerText();
        }
    }


    /**
     * Counts millisLeft down in one-second ticks and records endTime, so onStart can recompute the
     * remainder after a stop. Each tick stores the remaining time and redraws it. onFinish clears
     * timerRunning, closes the timer dialog and calls refreshAdState, which resets the tasks when
     * millisLeft is under a day. SixthCollectListener calls it after the last task, and onStart
     * calls it to resume.
     */
    public final void startCountdown() {
        endTime = System.currentTimeMillis() + millisLeft;
        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long l) {
                millisLeft = l;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                timerDialog.dismiss();
                refreshAdState();
            }
        }.start();
        timerRunning = true;
        refreshAdState();
    }

    /**
     * Formats millisLeft as HH:mm:ss, dropping whole days: hours are total hours minus 24 per day,
     * and minutes and seconds are reduced the same way. Example: 3723000 ms gives 1 h, 2 min, 3 s,
     * so "01:02:03"; 86400000 ms gives "00:00:00". The text is kept in timeText on every call but
     * shown only while Adscard is set.
     */
    public final void updateTimerText() {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft) -
                (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft) -
                (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft) -
                (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));
        timeText = String.format(Locale.getDefault(),
                "%02d:%02d:%02d", hours, minutes, seconds);
        if (PrefsHelper.getBoolean(getApplicationContext(), "Adscard", Boolean.FALSE)) {
            timerText.setText(timeText);
        }


    }

    public CountDownTimer timer;
    public String timeText = "a";
    public TextView timerText;

    /**
     * Task state shared by every listener: adcard1 counts tasks collected (0 to 6), adsClickCount
     * holds the remaining count as a string ("6" down to "0"), and AdsClickText1 to 6 hold TASK or
     * Complete.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * timerRunning, millisLeft and endTime are saved in prefs9 by onStop and read back by onStart.
     */
    public boolean timerRunning;
    public long millisLeft;
    public long endTime;
    public Dialog timerDialog;
    public AdView bannerAd;

}
