package com.mirinix.realcashplaygames.LoginActivity;

import com.android.volley.Response;

/**
 * The multipart POST that Json and SplashActivity send to the server.
 */
public class JsonPostRequest extends MultipartRequest {

    public JsonPostRequest(int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
