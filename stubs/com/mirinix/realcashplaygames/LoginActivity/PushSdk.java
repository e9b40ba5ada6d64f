// Stand-in for the push SDK's entry class (ab1 is the same class under its minified name): the
// application context that its init, ab1.w, keeps.
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

public class PushSdk {
    public static Context appContext;
}
