/*
 * Handles the Collect button on a win dialog built by WheelListener, and holds the wheel listener,
 * the coin count and the dialog. If the Facebook interstitial is loaded, it shows that ad and
 * leaves crediting to AdDismissListener's dismiss callback. Otherwise it credits the coins at
 * once, using the same database steps as that callback. Both branches end by installing an
 * AdDismissListener on the interstitial and showing StartApp and Tappx ads.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;

class CollectClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible so that AdDismissListener can read the activity, the coin
     * count and the dialog.
     */
    final WheelListener wheelListener;
    final int coins;
    final Dialog dialog;

    CollectClickListener(WheelListener wheelListener, int coins, Dialog dialog) {
        this.wheelListener = wheelListener;
        this.coins = coins;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StartAppAd.showAd(wheelListener.spin);
        wheelListener.spin.tappxAd.loadAd();
        wheelListener.spin.tappxAd.show();

        // When the interstitial is ready, nothing is written here; the coins are credited when the
        // ad is dismissed.
        if (wheelListener.spin.interstitialAd.isAdLoaded()) {
            wheelListener.spin.interstitialAd.show();
           wheelListener.spin.tappxAd.loadAd();
            wheelListener.spin.tappxAd.show();
            StartAppAd.showAd(wheelListener.spin);
        }else {
            if (CoinDisplay.isNetworkConnected(wheelListener.spin)) {
            wheelListener.spin.spinButton.setVisibility(View.VISIBLE);
            GiftCardDbHelper db = new GiftCardDbHelper(wheelListener.spin);
            db.insertTransaction(wheelListener.spin, "Special Spin", coins);
            String sum = db.getTotalAmount();
            String lastAmount = db.getLastWithdrawAmount();
            try {
                // A null last withdraw amount makes parseInt throw and skips the insert. For
                // example, 200 stored plus 25 coins writes 225.
                db.insertWithdraw(Integer.parseInt(lastAmount) + coins);
            } catch (Exception e) {
            }
            String last = db.getLastWithdrawAmount();
            // This uses the same display order as LuckySpin.onCreate: withdraw amount, then total,
            // then "00".
            if (last == null) {
                if (sum == null) {
                    wheelListener.spin.totalCoinText.setText("00");
                } else {
                    wheelListener.spin.totalCoinText.setText(sum);
                }
            } else {
                wheelListener.spin.totalCoinText.setText(last);
            }
            dialog.dismiss();
            wheelListener.spin.tappxAd.loadAd();
            wheelListener.spin.tappxAd.show();
            StartAppAd.showAd(wheelListener.spin);
        }else {
                CoinDisplay.showNoInternet(wheelListener.spin);
            }

        }
        // This runs after either branch, so a later dismissal of this interstitial credits this
        // click's coins through AdDismissListener.
        wheelListener.spin.interstitialAd.setAdListener(new AdDismissListener(this));
        StartAppAd.showAd(wheelListener.spin);
        wheelListener.spin.tappxAd.loadAd();
        wheelListener.spin.tappxAd.show();
    }
}
