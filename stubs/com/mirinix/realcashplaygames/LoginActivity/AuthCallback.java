// Stand-in for the sign-in SDK's user listener: hears the token and the user after a call updates them.
package com.mirinix.realcashplaygames.LoginActivity;

public interface AuthCallback {
    void onUserUpdated(String token, AuthUser user);
}
