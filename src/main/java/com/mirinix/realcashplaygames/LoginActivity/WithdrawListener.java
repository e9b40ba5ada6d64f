package com.mirinix.realcashplaygames.LoginActivity;

import android.util.Log;

import com.android.volley.Response;

/**
 * Logs the server's answer to the withdraw request.
 */
public class WithdrawListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        Log.e("Response", "onResponse: " + response);
    }
}
