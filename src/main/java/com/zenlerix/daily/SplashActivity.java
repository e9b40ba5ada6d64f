/*
 * Shows a splash screen and, after 4 seconds, checks the network. With wifi or mobile connected,
 * it opens MainActivity when the stored login state is 1 and LoginActivity otherwise, finishing
 * the splash screen. Without a connection, it shows a no-internet dialog whose refresh and
 * open-data buttons are handled by listener classes. Before that check, it starts the
 * disable-status fetch and a multipart login POST built from the stored name and phone.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import com.android.volley.Request;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.CancelListener;
import com.mirinix.realcashplaygames.LoginActivity.RefreshListener;
import com.mirinix.realcashplaygames.LoginActivity.OpenDataListener;
import com.mirinix.realcashplaygames.LoginActivity.MultipartRequest;
import com.mirinix.realcashplaygames.LoginActivity.JsonPostRequest;
import com.mirinix.realcashplaygames.LoginActivity.LoginResponseListener;
import com.mirinix.realcashplaygames.LoginActivity.LoginErrorListener;
import com.startapp.sdk.adsbase.StartAppAd;

public class SplashActivity extends BaseActivity {

    /**
     * Stored login state from "LoginORnot"; -1 when nothing was saved.
     */
    public int loginState;
    public Button refreshButton, openDataButton;
    public Dialog noInternetDialog;
    public int referCodeState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StartAppAd.disableSplash();
        // Must run before AppPrefs.preferences is read on the next line.
        new AppPrefs(SplashActivity.this);
        SharedPreferences preferences = AppPrefs.preferences;
        loginState = preferences.getInt("LoginORnot", -1);
        referCodeState = AppPrefs.preferences.getInt("referCodeActivityCheck", -1);
        // The check waits 4000 ms on the main thread, which is the time the splash stays visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left within the 4 s: the next screen is not opened.
                if (!isFinishing()) {
                    checkConnectionAndProceed(SplashActivity.this);
                }
            }
        }, 4000L);
    }

    /**
     * Static, but it writes the dialog and button fields into the passed activity for use by the
     * listener classes.
     */
    public static void checkConnectionAndProceed(SplashActivity activity) {
        Json.fetchDisableStatus(activity);
        String url = "https://api.example/JSONLogin.php"; // LOGIN JSON USER
        // The response goes to LoginResponseListener with the activity and failures to
        // LoginErrorListener; the request is only queued in the branch below.
        JsonPostRequest jsonPostRequest = new JsonPostRequest(Request.Method.POST, url, new LoginResponseListener(activity), new LoginErrorListener());

        String phone = AppPrefs.preferences.getString("usernumber", "8888888888");

        String name = AppPrefs.preferences.getString("username", "Name");
        if (phone != "8888888888") {
            // Name and phone are sent as plain-text multipart parts under "name" and "umno".
            jsonPostRequest.parts.put("name", new MultipartRequest.Part("text/plain", name));
            jsonPostRequest.parts.put("umno", new MultipartRequest.Part("text/plain", phone));
            jsonPostRequest.parts.put("Content-Type", new MultipartRequest.Part("text/plain", "application/json; charset=utf-8"));

            // Queued on the application-wide request queue, so it completes asynchronously while
            // the navigation below proceeds.
            MyApplication.getInstance().addToRequestQueue(jsonPostRequest);
        }
        Log.e("Res", "OTPJson: ");
        // A new dialog is built each call, with a transparent window background and a cancel
        // listener bound to the activity.
        activity.noInternetDialog = new Dialog(activity);
        activity.noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.noInternetDialog.setContentView(R.layout.nointernet_dilog_item);
        activity.noInternetDialog.setCanceledOnTouchOutside(false);
        activity.noInternetDialog.setOnCancelListener(new CancelListener(activity));
        activity.refreshButton = activity.noInternetDialog.findViewById(R.id.refreshButton);
        activity.openDataButton = activity.noInternetDialog.findViewById(R.id.openDataButton);


        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Either connected network passes; a type that reports null counts as not connected.
        if ((wifi != null && wifi.isConnected())
                || (mobile != null && mobile.isConnected())) {

            if (activity.noInternetDialog.isShowing()) {
                activity.noInternetDialog.dismiss();
            }
            //Reading the stored userLoginState from Shared Preference
            if (activity.loginState == 1) {
                if (activity.referCodeState == 2) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {

                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }

            } else {
                // Finishing keeps back from returning to the splash screen.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        } else {
            // Buttons are wired only in this branch, the only one that shows the dialog.
            activity.noInternetDialog.show();
            activity.refreshButton.setOnClickListener(new RefreshListener(activity));
            activity.openDataButton.setOnClickListener(new OpenDataListener(activity));
        }

    }
}
