package com.mirinix.realcashplaygames.LoginActivity;

import android.util.Log;

import com.android.volley.Response;
import com.zenlerix.daily.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The splash's login answer: stores the user's refer code from UserData[0], as Json.login does.
 * "disable" is left to the disable-status answer.
 */
public class LoginResponseListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public LoginResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("ResponseL", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response).getJSONArray("UserData").getJSONObject(0);
            String refer = jsonObject.getString("ReferCode");

            new AppPrefs(activity);
            AppPrefs.editor.putString("refercode", refer);
            AppPrefs.editor.commit();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
