/*
 * Handles the Collect button in the fifth task's dialog. It shows ads, marks the fifth label
 * Complete in the shared preferences, and records finalCoin as a transaction and a balance
 * increase through the task listener's dbHelper. It then moves the task state from 4 to 5 and
 * redraws the remaining-count and balance texts before closing the dialog.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.startapp.sdk.adsbase.StartAppAd;

public class FifthCollectListener implements View.OnClickListener{

    public final FifthTaskListener listener;
    /**
     * Amount chosen by FifthTaskListener (20). The same value is both recorded and added to the
     * balance.
     */
    public final int finalCoin;
    public final Dialog dialog;

    public FifthCollectListener(FifthTaskListener listener, int finalCoin, Dialog dialog) {
        this.listener = listener;
        this.finalCoin = finalCoin;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Show the ad from StartAppAd and interstitialAd
        StartAppAd.showAd(listener.taskActivity);
        listener.taskActivity.interstitialAd.loadAd();
        listener.taskActivity.interstitialAd.show();

        TaskActivity.prefsEditor.putString("AdsClickText5", "Complete");
        TaskActivity.prefsEditor.commit();
        listener.taskActivity.fifthText.setText("Complete");

        listener.dbHelper.insertTransaction(listener.taskActivity, "five Egg Task Done", finalCoin);
        CoinDisplay.addToBalance(listener.dbHelper, finalCoin);

        // State 5 is the value SixthTaskListener waits for, so the sixth card opens next; "1" is
        // the remaining count shown.
        TaskActivity.prefsEditor.putInt("adcard1", 5);
        TaskActivity.prefsEditor.putString("adsClickCount", "1");
        TaskActivity.prefsEditor.commit();

        String leftCount = TaskActivity.prefs.getString("adsClickCount", "6");


        listener.taskActivity.leftAdsClickText.setText(leftCount);
        String str = listener.dbHelper.getTotalAmount();
        String last = listener.dbHelper.getLastWithdrawAmount();
        // A last withdraw amount wins over the total; with neither, "00" is shown.
        if (last == null) {
            if (str == null) {
                listener.taskActivity.totalSpinText.setText("00");
            } else {
                listener.taskActivity.totalSpinText.setText(str);
            }
        } else {
            listener.taskActivity.totalSpinText.setText(last);
        }

        // Show the ads again
        StartAppAd.showAd(listener.taskActivity);
        listener.taskActivity.interstitialAd.loadAd();
        listener.taskActivity.interstitialAd.show();
        dialog.dismiss();
    }
}
