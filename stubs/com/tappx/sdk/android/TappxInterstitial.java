// Stand-in for the Tappx SDK's TappxInterstitial: no ad ever fills, as on a device with no ad network,
// so a load never makes an ad ready and show has nothing to show.
package com.tappx.sdk.android;

import android.content.Context;

public class TappxInterstitial {

    public TappxInterstitial(Context context, String appKey) {
    }

    public void setAutoShowWhenReady(boolean autoShowWhenReady) {
        // No ad ever becomes ready, so there is never one to show automatically.
    }

    public void loadAd() {
        // No fill: no ad becomes ready, so there is nothing to show, automatically or not.
    }

    public void show() {
        // No ad is ready, so there is nothing to show.
    }
}
