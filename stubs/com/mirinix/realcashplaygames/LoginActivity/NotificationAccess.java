// Stand-in for the push SDK's notification check: whether the app's notifications are enabled, asked
// of androidx.core's NotificationManagerCompat for the SDK's context.
package com.mirinix.realcashplaygames.LoginActivity;

import androidx.core.app.NotificationManagerCompat;

public class NotificationAccess {

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(PushSdk.appContext).areNotificationsEnabled();
    }
}
