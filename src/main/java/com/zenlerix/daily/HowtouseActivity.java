/*
 * Shows the how-to-use screen full-screen and places a 50dp-high ad banner into its banner
 * container, starting the ad load during onCreate.
 */
package com.zenlerix.daily;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;

public class HowtouseActivity extends BaseActivity {
    public AdView adView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
//ads
        adView = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // The layout must provide banner_container as a LinearLayout, or findViewById returns null
        // and addView fails.
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.loadAd();

    }
}
