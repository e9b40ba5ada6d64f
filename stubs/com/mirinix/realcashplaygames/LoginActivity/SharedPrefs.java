// Stand-in for the push SDK's preferences access: defaultPrefs names its preferences file, and
// getBool reads a flag from a file in the SDK's context.
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

public class SharedPrefs {
    public static final String defaultPrefs = "PushSdk";

    public static boolean getBool(String prefsName, String key, boolean defValue) {
        return PushSdk.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
