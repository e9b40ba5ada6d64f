// Stand-in for the Facebook Audience Network SDK's AdView: a banner view. No ad ever fills, as on a
// device with no ad network, so it stays an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        // No fill: the banner shows nothing.
    }
}
