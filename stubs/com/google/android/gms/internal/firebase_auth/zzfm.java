// Stand-in for the sign-in SDK's (minified) credential request: the provider, its token and the
// user to link to (null for the signed-in one).
package com.google.android.gms.internal.firebase_auth;

public class zzfm {
    public final String provider;
    public final String token;
    public final String userId;

    public zzfm(String provider, String token, String userId) {
        this.provider = provider;
        this.token = token;
        this.userId = userId;
    }
}
