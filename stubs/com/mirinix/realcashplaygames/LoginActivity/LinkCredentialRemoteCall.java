// Stand-in for the sign-in SDK's remote call of a LinkCredentialTask. The service has no signed-in
// account to link the credential to, so the call fails with SIGN_IN_REQUIRED.
package com.mirinix.realcashplaygames.LoginActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public class LinkCredentialRemoteCall implements RemoteCall<AuthApiClient, TaskCompletionSource<AuthResultData>> {
    public final LinkCredentialTask task;

    public LinkCredentialRemoteCall(LinkCredentialTask task) {
        this.task = task;
    }

    @Override
    public void accept(AuthApiClient client, TaskCompletionSource<AuthResultData> source) {
        source.setException(new ApiException(
                new Status(CommonStatusCodes.SIGN_IN_REQUIRED, task.getApiName() + ": no signed-in account")));
    }
}
