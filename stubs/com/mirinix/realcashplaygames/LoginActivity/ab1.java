// Stand-in for the OneSignal push SDK's entry class, under its minified name ab1 as MainActivity uses
// it: the init builder g, the display option s, the current builder M and the init w. PushSdk stands
// for the same class, so w also sets PushSdk.appContext.
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

public class ab1 {

    /** The init builder. */
    public static class g {
        public Context a;
        public Object b;
        public Object c;
        public boolean g;
        public boolean i;
        public s j;
    }

    /** How a notification is displayed while the app is open. */
    public enum s {
        Notification
    }

    /** The current builder. */
    public static g M = new g();

    public static String projectNumber;
    public static String appId;

    /** Starts a builder for the given context. */
    public static g J(Context context) {
        g builder = new g();
        builder.a = context;
        return builder;
    }

    /** The init: keeps the context and the ids. */
    public static void w(Context context, String projectNumber, String appId, Object b, Object c) {
        PushSdk.appContext = context;
        ab1.projectNumber = projectNumber;
        ab1.appId = appId;
    }
}
