/*
 * Declares how a named action is handled within an Android context.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

public interface ActionHandler {

    public interface Callback {

    }

    void handle(Context context, String action, Callback callback);
}
