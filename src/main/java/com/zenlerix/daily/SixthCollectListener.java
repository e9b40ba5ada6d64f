/*
 * Handles the Collect button of the last task and starts the daily cooldown. After ads, it marks
 * AdsClickText6 Complete, records finalCoin, and sets the task state to 6 and the remaining count
 * to "0". It then starts TaskActivity's countdown, schedules an AlertReceiver broadcast a day
 * ahead, sets the Adscard flag, and shows the timer dialog with a SixthExitListener on its exit
 * button. State 6 matches no task listener, so the cards only show ads until
 * TaskActivity.refreshAdState resets the tasks.
 */
package com.zenlerix.daily;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.GregorianCalendar;

public class SixthCollectListener implements View.OnClickListener{

    public final SixthTaskListener listener;
    public final int finalCoin;
    public final Dialog dialog;

    public SixthCollectListener(SixthTaskListener listener, int finalCoin, Dialog dialog) {
        this.listener = listener;
        this.finalCoin = finalCoin;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Show the interstitial ads
        StartAppAd.showAd(listener.taskActivity);
        listener.taskActivity.interstitialAd.loadAd();
        listener.taskActivity.interstitialAd.show();

        TaskActivity.prefsEditor.putString("AdsClickText6", "Complete");
        TaskActivity.prefsEditor.commit();
        listener.taskActivity.sixthText.setText("Complete");

        listener.dbHelper.insertTransaction(listener.taskActivity, "Six Egg Task Done", finalCoin);
        CoinDisplay.addToBalance(listener.dbHelper, finalCoin);

        TaskActivity.prefsEditor.putInt("adcard1", 6);
        TaskActivity.prefsEditor.putString("adsClickCount","0");

        TaskActivity.prefsEditor.commit();

        String leftCount = TaskActivity.prefs.getString("adsClickCount", "6");

        listener.taskActivity.leftAdsClickText.setText(leftCount);
        // Uses the activity's current millisLeft, normally a full day, so endTime becomes now plus
        // 86400000 ms.
        listener.taskActivity.startCountdown();

        // Schedule the reminder one day ahead
        Activity activity = listener.taskActivity;
        // 24 * 60 * 60 * 1000 = 86400000 ms, the same span as the countdown's default.
        long when = new GregorianCalendar().getTimeInMillis() + 24 * 60 * 60 * 1000;
        // 5 is both the request code and the "id4" extra. With FLAG_UPDATE_CURRENT, a later
        // collect reuses the matching pending intent and updates its extras.
        int id = 5;
        Intent alertIntent = new Intent(activity, AlertReceiver.class);
        alertIntent.putExtra("id4", id);
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, when,
                PendingIntent.getBroadcast(activity, id, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // The flag makes updateTimerText write to the timer text and makes onCreate reopen the
        // timer dialog.
        PrefsHelper.putBoolean(listener.taskActivity.getApplicationContext(), "Adscard", Boolean.TRUE);


        listener.taskActivity.exitButton.setOnClickListener(new SixthExitListener(this));

        // Shown after the flag is set, so the countdown text is visible on it.
        listener.taskActivity.timerDialog.show();

        String str = listener.dbHelper.getTotalAmount();
        String last = listener.dbHelper.getLastWithdrawAmount();
        if (last == null) {
            if (str == null) {
                listener.taskActivity.totalSpinText.setText("00");
            } else {
                listener.taskActivity.totalSpinText.setText(str);
            }
        } else {
            listener.taskActivity.totalSpinText.setText(last);
        }

        // Show another interstitial ad
        StartAppAd.showAd(listener.taskActivity);
        dialog.dismiss();
        listener.taskActivity.interstitialAd.loadAd();
        listener.taskActivity.interstitialAd.show();

    }
}
