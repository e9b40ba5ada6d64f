package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Click handler for the third task card. The dialog opens only when "adcard1" is 2. Any other
 * state, earlier or later, only shows ads.
 */
public class ThirdTaskListener implements View.OnClickListener {
    public final TaskActivity taskActivity;
    public final GiftCardDbHelper dbHelper;

    public ThirdTaskListener(TaskActivity taskActivity, GiftCardDbHelper dbHelper) {
        this.taskActivity = taskActivity;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onClick(View view) {
        // Check whether the task can proceed
        // A false isNetworkConnected shows the no-internet notice and changes no state.
        if (CoinDisplay.isNetworkConnected(taskActivity)) {
            // Retrieve the current state of the task
            int state = TaskActivity.prefs.getInt("adcard1", 0);

            // Show interstitial ad from taskActivity
            taskActivity.interstitialAd.loadAd();
            taskActivity.interstitialAd.show();

            // Show StartApp ad
            StartAppAd.showAd(taskActivity);

            // Check if the third task is to be completed
            if (state == 2) {
                // Show another StartApp ad
                StartAppAd.showAd(taskActivity);

                // Show interstitial ad from taskActivity again
                taskActivity.interstitialAd.loadAd();
                taskActivity.interstitialAd.show();

                // Show a custom dialog for collecting coins
                Dialog collectDialog = new Dialog(taskActivity, R.style.translucentDialog);
                // Only the collect button records the task. Dismissing the dialog any other way
                // keeps "adcard1" at 2, so it can be opened again.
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

                // Set the number of coins to be collected
                int finalCoin = 20;
                // finalCoin goes to ThirdCollectListener, so the 20 shown is the 20 recorded.
                amountText.setText(finalCoin + "");

                // Set OnClickListener for the collect button
                btnCollect.setOnClickListener(new ThirdCollectListener(this, finalCoin, collectDialog));

                // Show ads depending on the availability of the Facebook interstitial ad
                if (taskActivity.facebookInterstitial.isAdLoaded()) {
                    // Show interstitial ad from taskActivity
                    taskActivity.interstitialAd.loadAd();
                    taskActivity.interstitialAd.show();

                    // Show StartApp ad
                    StartAppAd.showAd(taskActivity);
                } else {
                    // Show interstitial ad from taskActivity
                    taskActivity.interstitialAd.loadAd();
                    taskActivity.interstitialAd.show();

                    // Show StartApp ad
                    StartAppAd.showAd(taskActivity);
                }
            }
        } else {
            // Tell the user the task cannot proceed
            CoinDisplay.showNoInternet(taskActivity);
        }
    }
}
