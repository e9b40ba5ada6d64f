// Stand-in for the Start.io (StartApp) SDK's StartAppSDK: with no ad network, its init has nothing to set up.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        // No ad network to connect to.
    }
}
