package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Collect button of the third task's dialog. It records finalCoin, marks the third label
 * "Complete", and sets "adcard1" to 3 with "3" left, which unlocks the fourth task.
 */
public class ThirdCollectListener implements View.OnClickListener {
    public final ThirdTaskListener listener;
    public final int finalCoin;
    public final Dialog dialog;

    public ThirdCollectListener(ThirdTaskListener listener, int finalCoin, Dialog dialog) {
        this.listener = listener;
        this.finalCoin = finalCoin;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Show the interstitial ad from taskActivity
        listener.taskActivity.interstitialAd.loadAd();
        listener.taskActivity.interstitialAd.show();

        // Show the StartApp ad
        StartAppAd.showAd(listener.taskActivity);

        // Update the shared preference to indicate that the third task is complete
        TaskActivity.prefsEditor.putString("AdsClickText3", "Complete");
        // Synchronous commit, so the label is stored before the screen can be left.
        TaskActivity.prefsEditor.commit();

        // Update the corresponding TextView in taskActivity
        listener.taskActivity.thirdText.setText("Complete");

        // Record the collected coins
        listener.dbHelper.insertTransaction(listener.taskActivity, "Third Egg Task Done", finalCoin);
        CoinDisplay.addToBalance(listener.dbHelper, finalCoin);

        // Update the shared preferences for the third task
        TaskActivity.prefsEditor.putInt("adcard1", 3);
        TaskActivity.prefsEditor.putString("adsClickCount", "3");
        TaskActivity.prefsEditor.commit();

        // Update the remaining ad click count in taskActivity
        // The key was just committed, so "3" is read. The fallback 6 applies only when the key is
        // missing.
        String leftCount = TaskActivity.prefs.getString("adsClickCount", "6");
        listener.taskActivity.leftAdsClickText.setText(leftCount);

        // Retrieve the total coins and update the UI
        String totalAmount = listener.dbHelper.getTotalAmount();
        // Read after insertTransaction, so any change it makes is shown. A last withdraw amount
        // replaces the total, and "00" is shown when both are null.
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

        // Show the StartApp ad again
        StartAppAd.showAd(listener.taskActivity);

        // Dismiss the collect dialog
        dialog.dismiss();

        // Show the interstitial ad from taskActivity
        listener.taskActivity.interstitialAd.loadAd();
        listener.taskActivity.interstitialAd.show();
    }
}
