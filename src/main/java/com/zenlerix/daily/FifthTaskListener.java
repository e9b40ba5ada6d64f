package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Click handler for the fifth task card. The dialog opens only when "adcard1" is 4. Clicks in
 * other states only show ads.
 */
public class FifthTaskListener implements View.OnClickListener {
    public final TaskActivity taskActivity;
    public final GiftCardDbHelper dbHelper;
    /**
     * This is the count TaskActivity read in onCreate. It is not re-read from preferences on each
     * click.
     */
    public final String adsClickCount;

    public FifthTaskListener(TaskActivity taskActivity, GiftCardDbHelper dbHelper, String adsClickCount) {
        this.taskActivity = taskActivity;
        this.dbHelper = dbHelper;
        this.adsClickCount = adsClickCount;
    }

    @Override
    public void onClick(View view) {
        // Check whether the task can proceed
        // A false isNetworkConnected shows the no-internet notice and changes no state.
        if (CoinDisplay.isNetworkConnected(taskActivity)) {
            // Show ads (StartAppAd and Tappx interstitial)
            StartAppAd.showAd(taskActivity);
            taskActivity.interstitialAd.loadAd();
            taskActivity.interstitialAd.show();

            // Retrieve the current state of the task
            int state = TaskActivity.prefs.getInt("adcard1", 0);

            // Check if the fifth task is to be completed
            if (state == 4) {
                // Show another ad
                StartAppAd.showAd(taskActivity);
                taskActivity.interstitialAd.loadAd();
                taskActivity.interstitialAd.show();

                // Show a custom dialog for collecting coins
                Dialog collectDialog = new Dialog(taskActivity, R.style.translucentDialog);
                // Only the collect button records the task. Closing the dialog any other way keeps
                // "adcard1" at 4, so it can be reopened.
                collectDialog.setContentView(R.layout.egg);
                final Button btnCollect = collectDialog.findViewById(R.id.btncol);
                final TextView amountText = collectDialog.findViewById(R.id.hj);
                collectDialog.show();
                btnCollect.setText("Collect");

                // Show the dialog again (redundant)
                try {
                    // Exceptions from this second show() are swallowed.
                    collectDialog.show();
                } catch (Exception e) {
                    // ignored
                }

                int finalCoin = 20;
                amountText.setText(finalCoin + "");


                // Set OnClickListener for the collect button
                btnCollect.setOnClickListener(new FifthCollectListener(this, finalCoin, collectDialog));

                // Show ads based on the availability of the Facebook interstitial ad
                if (taskActivity.facebookInterstitial.isAdLoaded()) {
                    taskActivity.interstitialAd.loadAd();
                    taskActivity.interstitialAd.show();
                    StartAppAd.showAd(taskActivity);
                } else {
                    taskActivity.interstitialAd.loadAd();
                    taskActivity.interstitialAd.show();
                    StartAppAd.showAd(taskActivity);
                }
            }
        } else {
            // Tell the user the task cannot proceed
            CoinDisplay.showNoInternet(taskActivity);
        }
    }
}
