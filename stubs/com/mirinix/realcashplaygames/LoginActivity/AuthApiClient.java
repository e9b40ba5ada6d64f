// Stand-in for the sign-in SDK's client of its auth service, the client its API calls run on.
package com.mirinix.realcashplaygames.LoginActivity;

import com.google.android.gms.common.api.Api;

public interface AuthApiClient extends Api.AnyClient {
}
