/*
 * When the splash's no-internet dialog is cancelled instead of answered by a button, the splash
 * activity is finished and startup goes no further.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.DialogInterface;

import com.zenlerix.daily.SplashActivity;

/**
 * Back on the splash's no-internet dialog ends the splash.
 */
public class CancelListener implements DialogInterface.OnCancelListener {

    public final SplashActivity activity;

    public CancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
