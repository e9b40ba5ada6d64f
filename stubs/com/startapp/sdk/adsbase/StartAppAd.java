// Stand-in for the Start.io (StartApp) SDK's StartAppAd: no ad ever fills, as on a device with no ad
// network, so showAd shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
        // No fill: nothing to show.
    }

    public static void disableSplash() {
        // No ad network: there is no splash ad to turn off.
    }
}
