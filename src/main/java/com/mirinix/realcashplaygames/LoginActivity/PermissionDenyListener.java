/*
 * Handles a dialog button press by completing the permission prompt with PERMISSION_DENIED through
 * PromptCallbacks, whichever dialog or button triggered it.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.DialogInterface;

import com.onesignal.PermissionsActivity;

public class PermissionDenyListener implements DialogInterface.OnClickListener {

    public PermissionDenyListener(PermissionsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PromptCallbacks.complete(true, PermissionPrompt.Result.PERMISSION_DENIED);
    }
}
