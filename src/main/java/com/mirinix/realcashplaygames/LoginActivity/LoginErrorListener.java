package com.mirinix.realcashplaygames.LoginActivity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs an error of the splash's login request, as Json's error listeners do.
 */
public class LoginErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", "onErrorResponse: " + error.getMessage());
    }
}
