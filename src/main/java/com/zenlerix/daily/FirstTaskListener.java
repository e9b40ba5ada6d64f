package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Click handler for the first task card. Every click that passes CoinDisplay.isNetworkConnected shows ads.
 * The collect dialog opens only when "adcard1" is 0, so a click after the first task is done shows
 * ads and nothing else.
 */
public class FirstTaskListener implements View.OnClickListener {
    public final TaskActivity taskActivity;
    public final GiftCardDbHelper dbHelper;

    /**
     * Constructor to initialize the FirstTaskListener with the given TaskActivity and GiftCardDbHelper.
     *
     * @param taskActivity The TaskActivity that uses this listener.
     * @param dbHelper The helper used to read and record amounts.
     */
    public FirstTaskListener(TaskActivity taskActivity, GiftCardDbHelper dbHelper) {
        this.taskActivity = taskActivity;
        this.dbHelper = dbHelper;
    }

    /**
     * Handles the click event for the first task button.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Check whether the task can proceed
        // When isNetworkConnected is false, only the no-internet notice is shown, and no state is read or
        // changed.
        if (CoinDisplay.isNetworkConnected(taskActivity)) {
            // Retrieve the current task state from shared preferences
            int state = TaskActivity.prefs.getInt("adcard1", 0);

            // Show an ad using StartAppAd
            StartAppAd.showAd(taskActivity);
            // Load and show an interstitial ad from taskActivity
            taskActivity.interstitialAd.loadAd();
            taskActivity.interstitialAd.show();

            // Check if this is the first task (state 0)
            if (state == 0) {
                // Show another ad using StartAppAd
                StartAppAd.showAd(taskActivity);
                // Load and show an interstitial ad from taskActivity
                taskActivity.interstitialAd.loadAd();
                taskActivity.interstitialAd.show();

                // Create and show a dialog for the egg task
                Dialog collectDialog = new Dialog(taskActivity, R.style.translucentDialog);
                // Only the dialog's collect button records the task. Closing the dialog any other
                // way leaves "adcard1" at 0, so the task can be opened again.
                collectDialog.setContentView(R.layout.egg);

                Button btnCollect = collectDialog.findViewById(R.id.btncol);
                final TextView amountText = collectDialog.findViewById(R.id.hj);

                // Show the dialog and set the collect button text
                collectDialog.show();
                btnCollect.setText("Collect");

                // Try to show the dialog
                try {
                    // Exceptions from this second show() are swallowed so they cannot end the
                    // click.
                    collectDialog.show();
                } catch (Exception e) {
                    // ignored
                }

                // Set the collected amount
                int res = 50;
                // Display only. The amount recorded is set in FirstCollectListener.
                amountText.setText(res + "");

                // Set a click listener to handle the collect button click
                btnCollect.setOnClickListener(new FirstCollectListener(this, collectDialog));

                // Check if Facebook ad is loaded
                if (taskActivity.facebookInterstitial.isAdLoaded()) {
                    // Load and show an interstitial ad from taskActivity
                    taskActivity.interstitialAd.loadAd();
                    taskActivity.interstitialAd.show();
                    // Show another ad using StartAppAd
                    StartAppAd.showAd(taskActivity);
                } else {
                    // Show another ad using StartAppAd
                    StartAppAd.showAd(taskActivity);
                    // Load and show an interstitial ad from taskActivity
                    taskActivity.interstitialAd.loadAd();
                    taskActivity.interstitialAd.show();
                    // Show a toast message
                    Toast.makeText(taskActivity, "Oops Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Tell the user the task cannot proceed
            CoinDisplay.showNoInternet(taskActivity);
        }
    }
}
