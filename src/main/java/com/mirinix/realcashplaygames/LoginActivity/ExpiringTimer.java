package com.mirinix.realcashplaygames.LoginActivity;

import android.os.CountDownTimer;

import com.zenlerix.daily.SuperOfferActivity;

/**
 * The Super offer screen's countdown: each tick stores the time left and shows it; the end clears
 * timerRunning and lets the screen reset its card.
 */
public class ExpiringTimer extends CountDownTimer {

    public final SuperOfferActivity activity;

    public ExpiringTimer(SuperOfferActivity activity, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        activity.millisLeft = l;
        activity.updateTimerText();
    }

    @Override
    public void onFinish() {
        activity.timerRunning = false;
        activity.timerDialog.dismiss();
        activity.updateTimerState();
    }
}
