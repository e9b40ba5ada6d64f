package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenlerix.daily.SplashActivity;

/**
 * The other button of the splash's no-internet dialog: opens the system's data settings.
 */
public class OpenDataListener implements View.OnClickListener {

    public final SplashActivity activity;

    public OpenDataListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }
}
