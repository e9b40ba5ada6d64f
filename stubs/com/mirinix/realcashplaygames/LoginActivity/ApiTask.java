// Stand-in for the sign-in SDK's API task: the request's type, the state the call leaves (the app,
// the user's data, the token, whether features are off) and whom it reports to: userListener hears
// the updated user, resultCallback gets the result; completed is set once it is delivered.
package com.mirinix.realcashplaygames.LoginActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

public abstract class ApiTask<R, C extends AuthCallback> {
    public final int type;
    public boolean featuresDisabled;
    public String app;
    public String userData;
    public String tokenResponse;
    public C userListener;
    public ResultCallback<R> resultCallback;
    public boolean completed;

    public ApiTask(int type) {
        this.type = type;
    }

    public abstract TaskApiCall<AuthApiClient, R> createApiCall();

    public abstract void dispatchResult();

    public abstract String getApiName();

    public interface ResultCallback<R> {
        void deliver(R result, Status status);
    }
}
