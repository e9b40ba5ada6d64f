// Stand-in for a toast library's factory (merged under this name with the sign-in SDK's request
// converter): createToast makes a plain Toast of the text and duration (the style type is not
// drawn), showToast shows one; toCredentialRequest turns a credential into the sign-in request.
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.internal.firebase_auth.zzfm;

public class ToastHelper {

    public static Toast createToast(Context context, String text, int duration, int type) {
        return Toast.makeText(context, text, duration);
    }

    public static void showToast(Context context, String text, int duration, int type) {
        createToast(context, text, duration, type).show();
    }

    public static zzfm toCredentialRequest(CredentialData credential, String userId) {
        return new zzfm(credential.provider, credential.token, userId);
    }
}
