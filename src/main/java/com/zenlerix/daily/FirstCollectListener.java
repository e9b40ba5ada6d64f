package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Collect button of the first task's dialog. It marks task 1 done by setting "adcard1" to 1 and
 * the remaining count to "5", which unlocks the second task.
 */
public class FirstCollectListener implements View.OnClickListener {
    public final FirstTaskListener listener;
    public final Dialog dialog;

    public FirstCollectListener(FirstTaskListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Show ad using StartAppAd
        StartAppAd.showAd(listener.taskActivity);
        // Load and show an interstitial ad from taskActivity
         listener.taskActivity.interstitialAd.loadAd();
         listener.taskActivity.interstitialAd.show();

        // Update the UI text to 'Complete' after the first egg task is done
        TaskActivity.prefsEditor.putString("AdsClickText1", "Complete");
        // commit is synchronous, so the label is stored even if the screen is left right after.
        TaskActivity.prefsEditor.commit();
         listener.taskActivity.firstText.setText("Complete");

        // Insert a transaction record for the first egg task
        listener.dbHelper.insertTransaction( listener.taskActivity, "First Egg Task Done", 20);
        CoinDisplay.addToBalance(listener.dbHelper, 20);

        // Update shared preferences for the task state and ad click count
        TaskActivity.prefsEditor.putInt("adcard1", 1);
        TaskActivity.prefsEditor.putString("adsClickCount", "5");
        TaskActivity.prefsEditor.commit();

        // Update the UI to reflect the remaining ad clicks
        // The key was just committed, so "5" is read and the fallback 6 is not used.
        String leftCount = TaskActivity.prefs.getString("adsClickCount", "6");
         listener.taskActivity.leftAdsClickText.setText(leftCount);

        // Update the total amount and withdrawal amount
        String totalAmount = listener.dbHelper.getTotalAmount();
        // Read after insertTransaction, so any change it makes to these amounts is shown. A
        // withdraw amount takes precedence as in TaskActivity.
        String withdrawAmount = listener.dbHelper.getLastWithdrawAmount();
        if (withdrawAmount == null) {
            if (totalAmount == null) {
                listener.taskActivity.totalSpinText.setText("00");
            } else {
                listener.taskActivity.totalSpinText.setText(totalAmount);
            }
        } else {
            listener.taskActivity.totalSpinText.setText(withdrawAmount);
        }

        // Load and show another interstitial ad from taskActivity
         listener.taskActivity.interstitialAd.loadAd();
         listener.taskActivity.interstitialAd.show();

        // Show another interstitial ad using StartAppAd
        StartAppAd.showAd( listener.taskActivity);

        // Dismiss the dialog
        dialog.dismiss();
    }
}
