/*
 * Click handler for the fourth task card. With a network connection it shows ads on every click.
 * Only when the stored task state "adcard1" is 3, meaning three tasks are collected, it opens the
 * egg dialog with an amount of 20 and hands that amount, the dialog and itself to a
 * FourthCollectListener. The collect listener reaches taskActivity and dbHelper through this
 * object.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;

public class FourthTaskListener implements  View.OnClickListener{

    public final TaskActivity taskActivity;
    public final GiftCardDbHelper dbHelper;

    public FourthTaskListener(TaskActivity taskActivity, GiftCardDbHelper dbHelper) {
        this.taskActivity = taskActivity;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onClick(View view) {
        // Check whether the task can proceed
        // A false isNetworkConnected shows the no-internet notice and changes no state.
        if (CoinDisplay.isNetworkConnected(taskActivity)) {
            int state = TaskActivity.prefs.getInt("adcard1",0);
            StartAppAd.showAd(taskActivity);
            taskActivity.interstitialAd.loadAd();
            taskActivity.interstitialAd.show();

            // Any other state, earlier or later, ends the click with the ads above.
            if(state== 3) {

                taskActivity.interstitialAd.loadAd();
                taskActivity.interstitialAd.show();
                StartAppAd.showAd(taskActivity);

                //show Dialog
                Dialog collectDialog = new Dialog(taskActivity, R.style.translucentDialog);

                collectDialog.setContentView(R.layout.egg);

                final Button btnCollect = collectDialog.findViewById(R.id.btncol);

                final TextView amountText = collectDialog.findViewById(R.id.hj);

                // The egg layout holds the Collect button (btncol) and the amount text (hj).
                collectDialog.show();

                btnCollect.setText("Collect");

                try {
                    collectDialog.show();
                } catch (Exception e) {
                    // ignored
                }

                // The amount is displayed here and passed on; FourthCollectListener records the
                // same value.
                int finalCoin = 20;
                amountText.setText(finalCoin + "");
                btnCollect.setOnClickListener(new FourthCollectListener(this,finalCoin,collectDialog));

                // Only one ad network runs here: StartApp when the Facebook interstitial reports
                // loaded, Tappx otherwise.
                if(taskActivity.facebookInterstitial.isAdLoaded()){
                    StartAppAd.showAd(taskActivity);
                }
                else{
                    taskActivity.interstitialAd.loadAd();
                    taskActivity.interstitialAd.show();
                }

            }


        }
        else {
            CoinDisplay.showNoInternet(taskActivity);
        }
    }
}
