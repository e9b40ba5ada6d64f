// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no ad ever fills, as on a device
// with no ad network, so every load answers onError with "No fill" and there is never an ad to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    public interface InterstitialShowAdConfig {
    }

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The answer comes later on the main thread, as a network answer would.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError("No fill")));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
        // No ad is loaded, so there is nothing to show.
    }

    public void show(InterstitialShowAdConfig config) {
        // No ad is loaded, so there is nothing to show.
    }
}
