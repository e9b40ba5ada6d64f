package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's one preferences file. preferences, sharedPreferences and prefs are three names
 * for it, and editor is its editor. They are static, so every screen that creates an AppPrefs
 * sets them for all the others.
 */
public class AppPrefs {

    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("daily_prefs", Context.MODE_PRIVATE);
        sharedPreferences = preferences;
        prefs = preferences;
        editor = preferences.edit();
    }
}
