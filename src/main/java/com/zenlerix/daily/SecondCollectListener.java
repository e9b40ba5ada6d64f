/*
 * Handles the Collect button in the second task's dialog. It shows ads, marks AdsClickText2
 * Complete, and records finalCoin from SecondTaskListener as a transaction and balance increase.
 * It sets the task state to 2 with four clicks left, redraws the remaining-count and balance
 * texts, then closes the dialog between two more ads.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.startapp.sdk.adsbase.StartAppAd;

public class SecondCollectListener implements View.OnClickListener {
    /**
     * Set by SecondTaskListener to 40.
     */
    public final int finalCoin;
    public final SecondTaskListener listener;
    public final Dialog dialog;

    public SecondCollectListener(SecondTaskListener listener, int finalCoin, Dialog dialog) {
        this.listener = listener;
        this.finalCoin = finalCoin;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Show ads
        listener.taskActivity.interstitialAd.loadAd();
        listener.taskActivity.interstitialAd.show();
        StartAppAd.showAd( listener.taskActivity);

        // Update shared preferences
        TaskActivity.prefsEditor.putString("AdsClickText2", "Complete");
        // commit writes synchronously, so the Complete label is stored before the database is
        // touched.
        TaskActivity.prefsEditor.commit();

        // Update UI
         listener.taskActivity.secondText.setText("Complete");

        // Record the transaction
        listener.dbHelper.insertTransaction( listener.taskActivity, "Second Egg Task Done", finalCoin);
        CoinDisplay.addToBalance(listener.dbHelper, finalCoin);

        // Update task state
        TaskActivity.prefsEditor.putInt("adcard1", 2);
        // State 2 lets the third card's listener open its dialog; "4" is the remaining count.
        TaskActivity.prefsEditor.putString("adsClickCount", "4");
        TaskActivity.prefsEditor.commit();

        // Update UI with new click count
        // The key was just committed, so "4" is read and the fallback is not used.
        String leftCount = TaskActivity.prefs.getString("adsClickCount", "3");
         listener.taskActivity.leftAdsClickText.setText(leftCount);

        // Update total amount
        String totalAmount = listener.dbHelper.getTotalAmount();
        String withdrawAmount = listener.dbHelper.getLastWithdrawAmount();
        // Withdraw amount first, else the total, else "00".
        if (withdrawAmount == null) {
            if (totalAmount == null) {
                listener.taskActivity.totalSpinText.setText("00");
            } else {
                listener.taskActivity.totalSpinText.setText(totalAmount);
            }
        } else {
            listener.taskActivity.totalSpinText.setText(withdrawAmount);
        }

        // Show ad
        StartAppAd.showAd( listener.taskActivity);
        // The dialog is closed before the last Tappx ad, after all state has been written.
        dialog.dismiss();
         listener.taskActivity.interstitialAd.loadAd();
         listener.taskActivity.interstitialAd.show();
    }
}
