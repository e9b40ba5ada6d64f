/*
 * Checked exception carrying a login error message, optionally wrapping the underlying cause.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class LoginException extends Exception {
    public LoginException(String error) {
        super(error);
    }

    public LoginException(String message, Exception e) {
        super(message, e);
    }

}
