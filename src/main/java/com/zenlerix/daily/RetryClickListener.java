/*
 * Handles the Try Again button on a loss dialog from WheelListener. If the Facebook interstitial
 * is loaded, it shows Tappx and StartApp ads and leaves the dialog open. Otherwise it shows the
 * spin button again and closes the dialog. Each click ends by requesting a new interstitial load.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;

import com.startapp.sdk.adsbase.StartAppAd;

class RetryClickListener implements View.OnClickListener {
    private final WheelListener wheelListener;
    private final Dialog dialog;

    RetryClickListener(WheelListener wheelListener, Dialog dialog) {
        this.wheelListener = wheelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StartAppAd.showAd(wheelListener.spin);
        if (wheelListener.spin.interstitialAd.isAdLoaded()) {
            wheelListener.spin.tappxAd.loadAd();
            wheelListener.spin.tappxAd.show();
            StartAppAd.showAd(wheelListener.spin);
        }else {
            wheelListener.spin.spinButton.setVisibility(View.VISIBLE);
            dialog.dismiss();
            StartAppAd.showAd(wheelListener.spin);
        }
        wheelListener.spin.interstitialAd.loadAd();
    }
}
