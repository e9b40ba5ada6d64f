// Stand-in for the sign-in SDK's user: the app it belongs to and the user's data.
package com.mirinix.realcashplaygames.LoginActivity;

public class AuthUser {
    public final String app;
    public final String userData;

    public AuthUser(String app, String userData) {
        this.app = app;
        this.userData = userData;
    }
}
