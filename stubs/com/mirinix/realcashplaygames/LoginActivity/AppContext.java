// Stand-in for the push SDK's record of the app's current activity, the one custom tabs open from.
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;

public class AppContext {
    public static Activity activity;
}
