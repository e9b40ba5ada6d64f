/*
 * Handles a dialog button press by opening the system app-details settings screen for this app's
 * own package. It then completes the permission prompt with PERMISSION_DENIED through
 * PromptCallbacks.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.onesignal.PermissionsActivity;

public class SettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * This field supplies both the package name for the settings URI and the context that launches
     * the settings screen.
     */
    public final PermissionsActivity activity;

    public SettingsClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // For a package named com.mirinix.realcashplaygames, this builds the URI
        // "package:com.mirinix.realcashplaygames".
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // If no activity handles ACTION_APPLICATION_DETAILS_SETTINGS, startActivity throws
        // ActivityNotFoundException and the complete call below is not reached.
        activity.startActivity(intent);

        PromptCallbacks.complete(true, PermissionPrompt.Result.PERMISSION_DENIED);
    }
}
