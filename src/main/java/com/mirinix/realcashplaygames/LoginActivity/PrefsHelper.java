package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

/**
 * Reads and writes the screens' lock flags ("Adscard", "spiner_count", "lucky_timer",
 * "scratch_card") in the app's preferences file. A write is stored at once with commit.
 */
public class PrefsHelper {

    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        return context.getSharedPreferences("daily_prefs", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        context.getSharedPreferences("daily_prefs", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
