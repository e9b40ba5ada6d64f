// Stand-in for the push SDK's permission prompt: Result is how a prompt ended.
package com.mirinix.realcashplaygames.LoginActivity;

public class PermissionPrompt {

    public enum Result {
        PERMISSION_DENIED
    }
}
