// Stand-in for the sign-in SDK's (minified) feature table: zzf, the feature linking a federated credential needs.
package com.google.android.gms.internal.firebase_auth;

import com.google.android.gms.common.Feature;

public class zze {
    public static final Feature zzf = new Feature("link_federated_credential", 1L);
}
