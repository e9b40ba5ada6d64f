// Stand-in for the sign-in SDK's auth result that carries the user.
package com.mirinix.realcashplaygames.LoginActivity;

public class UserResult implements AuthResultData {
    public final AuthUser user;

    public UserResult(AuthUser user) {
        this.user = user;
    }
}
