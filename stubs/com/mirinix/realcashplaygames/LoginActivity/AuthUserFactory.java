// Stand-in for the sign-in SDK's user factory: builds the user of an app from the data a call returned.
package com.mirinix.realcashplaygames.LoginActivity;

public class AuthUserFactory {

    public static AuthUser createUser(String app, String userData) {
        return new AuthUser(app, userData);
    }
}
