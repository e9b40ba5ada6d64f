// Stand-in for the sign-in SDK's federated credential: the provider and its token.
package com.mirinix.realcashplaygames.LoginActivity;

public class CredentialData {
    public final String provider;
    public final String token;

    public CredentialData(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
