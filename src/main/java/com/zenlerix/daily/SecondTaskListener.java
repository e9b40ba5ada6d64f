/*
 * Click handler for the second task card. A connected click always shows ads. Only when "adcard1"
 * is 1, after the first task, it builds the egg dialog showing 40 and attaches a
 * SecondCollectListener carrying this listener, the amount and the dialog. In any other state the
 * click ends after the ads, and without a network CoinDisplay.showNoInternet is called instead.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;

public class SecondTaskListener implements View.OnClickListener {
    public final TaskActivity taskActivity;
    public final GiftCardDbHelper dbHelper;

    public SecondTaskListener(TaskActivity taskActivity, GiftCardDbHelper dbHelper) {
        this.taskActivity = taskActivity;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onClick(View view) {
        // Check whether the task can proceed
        // A false isNetworkConnected shows the no-internet notice and leaves the task state alone.
        if (CoinDisplay.isNetworkConnected(taskActivity)) {
            // Default 0 means no task is done yet, which this card ignores.
            int state = TaskActivity.prefs.getInt("adcard1", 0);

            // Show ads
            StartAppAd.showAd( taskActivity);
             taskActivity.interstitialAd.loadAd();
             taskActivity.interstitialAd.show();

            // Example: after the first collect, adcard1 is 1 and the dialog opens; after the
            // second it is 2 and this branch is skipped, so the task cannot be collected twice.
            if (state == 1) {
                // Show another ad
                 taskActivity.interstitialAd.loadAd();
                 taskActivity.interstitialAd.show();
                StartAppAd.showAd( taskActivity);

                // Show Dialog
                Dialog collectDialog = new Dialog( taskActivity, R.style.translucentDialog);
                collectDialog.setContentView(R.layout.egg);
                final Button btnCollect = collectDialog.findViewById(R.id.btncol);
                final TextView amountText = collectDialog.findViewById(R.id.hj);
                collectDialog.show();
                btnCollect.setText("Collect");
                try {
                    collectDialog.show();
                } catch (Exception e) {
                    // ignored
                }

                // Set amount
                int finalCoin = 40;
                // 40 is shown as text and is the value SecondCollectListener records.
                amountText.setText(finalCoin + "");
                btnCollect.setOnClickListener(new SecondCollectListener(this,finalCoin,collectDialog));

                // Show ad based on Facebook interstitial ad load status
                if ( taskActivity.facebookInterstitial.isAdLoaded()) {
                     // Both branches show the same two ads in a different order; the other one
                     // adds a toast.
                     StartAppAd.showAd( taskActivity);
                     taskActivity.interstitialAd.loadAd();
                     taskActivity.interstitialAd.show();
                } else {
                    // Shown when the Facebook interstitial is not loaded; the dialog stays open.
                    Toast.makeText( taskActivity, "Oops Try Again", Toast.LENGTH_SHORT).show();
                     taskActivity.interstitialAd.loadAd();
                     taskActivity.interstitialAd.show();
                     StartAppAd.showAd( taskActivity);
                }
            }
        } else {
            CoinDisplay.showNoInternet( taskActivity);
        }
    }
}
