/*
 * Builds a Play services task that links a federated credential to the current user and reports
 * the result. The constructor turns the credential into a request object up front. createApiCall
 * wraps a LinkCredentialRemoteCall that carries this task. dispatchResult builds a user from the
 * inherited userData, passes the token response and user to the user listener, marks the task
 * completed and delivers a UserResult.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.android.gms.internal.firebase_auth.zzfm;

/**
 * Links a federated credential to the current user.
 */
@VisibleForTesting
public final class LinkCredentialTask extends ApiTask<AuthResultData, AuthCallback> {
    public final zzfm credentialRequest;

    public LinkCredentialTask(CredentialData credential) {
        super(2);
        // A null credential fails here with this message before any conversion.
        Preconditions.checkNotNull(credential, "credential cannot be null");
        this.credentialRequest =
                ToastHelper
                        .toCredentialRequest(credential, null);
    }

    @Override
    public final TaskApiCall<AuthApiClient, AuthResultData> createApiCall() {
        return TaskApiCall.<AuthApiClient, AuthResultData>builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(featuresDisabled ? null : new Feature[] { zze.zzf })
                .run(
                        new LinkCredentialRemoteCall(
                                this))
                .build();
    }

    @Override
    public final void dispatchResult() {
        AuthUser emailProvider = AuthUserFactory.createUser(app, userData);

        // The user listener sees the token response and updated user before the result callback
        // does.
        userListener.onUserUpdated(tokenResponse, emailProvider);

        UserResult callback = new UserResult(emailProvider);
        // completed is set before deliver, so the task already counts as finished when the
        // callback runs.
        completed = true;
        resultCallback.deliver(callback, null);
    }

    @Override
    public final String getApiName() {
        return "linkFederatedCredential";
    }
}
