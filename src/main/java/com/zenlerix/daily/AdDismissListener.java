/*
 * Credits a winning spin once the Facebook interstitial shown from a win dialog is closed.
 * CollectClickListener registers it, and it reaches the coins, the dialog and the LuckySpin
 * activity through that listener and its WheelListener. With a network connection it records a
 * "Special Spin" transaction, adds the coins to the last withdraw amount, refreshes the total coin
 * text, shows more ads and closes the win dialog. Without one it shows the no-internet notice. The
 * other interstitial callbacks are empty.
 */
package com.zenlerix.daily;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;

class AdDismissListener implements InterstitialAdListener {
    private final CollectClickListener collectListener;

    AdDismissListener(CollectClickListener collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (CoinDisplay.isNetworkConnected(collectListener.wheelListener.spin)) {
            collectListener.wheelListener.spin.spinButton.setVisibility(View.VISIBLE);
            GiftCardDbHelper db = new GiftCardDbHelper(collectListener.wheelListener.spin);
            db.insertTransaction(collectListener.wheelListener.spin, "Special Spin", collectListener.coins);
            String sum = db.getTotalAmount();
            String lastAmount = db.getLastWithdrawAmount();
            try {
                // A null or non-numeric last withdraw amount makes parseInt throw, so the catch
                // skips the insert. For example, a stored 120 plus 30 coins writes 150.
                db.insertWithdraw(Integer.parseInt(lastAmount) + collectListener.coins);
            } catch (Exception e) {
            }
            String last = db.getLastWithdrawAmount();
            // The display falls back in order: the latest withdraw amount, then the transaction
            // total, then "00".
            if (last == null) {
                if (sum == null) {
                    collectListener.wheelListener.spin.totalCoinText.setText("00");
                } else {
                    collectListener.wheelListener.spin.totalCoinText.setText(sum);
                }
            } else {
                collectListener.wheelListener.spin.totalCoinText.setText(last);
            }
            collectListener.wheelListener.spin.tappxAd.loadAd();
            collectListener.wheelListener.spin.tappxAd.show();
            collectListener.dialog.dismiss();
            StartAppAd.showAd(collectListener.wheelListener.spin);

        }else {
        CoinDisplay.showNoInternet(collectListener.wheelListener.spin);
    }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
