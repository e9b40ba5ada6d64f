package com.mirinix.realcashplaygames.LoginActivity;

import android.view.View;

import com.zenlerix.daily.SplashActivity;

/**
 * Refresh on the splash's no-internet dialog: closes it and checks the connection again.
 */
public class RefreshListener implements View.OnClickListener {

    public final SplashActivity activity;

    public RefreshListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noInternetDialog.dismiss();
        SplashActivity.checkConnectionAndProceed(activity);
    }
}
