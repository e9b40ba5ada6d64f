// Stand-in for Firebase Authentication's FirebaseAuth: no account is ever signed in.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** Signs out (the minified name of the sign-out). */
    public void c() {
        // No account is signed in, so there is nothing to sign out.
    }
}
