/*
 * Shows the user's saved refer code under a Facebook banner, with full-screen flags set. Tapping
 * the code copies it to the clipboard, and the share button sends a text containing the code and a
 * store link through a chooser. Both actions then show a StartApp ad.
 */
package com.zenlerix.daily;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.startapp.sdk.adsbase.StartAppAd;

public class ReferCodeActivity extends BaseActivity {

    public AdView adView;

    public TextView referCodeTextView;
    public Button shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_code);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout adsLayout = findViewById(R.id.adView);

        // Constructing AppPrefs here is what sets the static preferences read on the next lines;
        // "edocr" is shown when no refer code was saved.
        new AppPrefs(ReferCodeActivity.this);
        String ref = AppPrefs.preferences.getString("refercode", "edocr");
        String status = AppPrefs.preferences.getString("disable", "czxcx");


        // The banner is created, added to the layout's banner container, and then asked to load.
        adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

// Find the Ad Container

        LinearLayout adContainer = findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();

        referCodeTextView = findViewById(R.id.referCodetextview);
        shareButton = findViewById(R.id.referCodeShareButton);

        referCodeTextView.setText(ref);

        referCodeTextView.setOnClickListener(onClick -> {

            // The text is copied as shown, so it holds the default value if no code was saved.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboardManager.setText(referCodeTextView.getText());
            Toast.makeText(ReferCodeActivity.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(ReferCodeActivity.this);

        });

        shareButton.setOnClickListener(onClick -> {

            try {

                // A plain-text send intent wrapped in a chooser lets the user pick any app that
                // accepts text. The body embeds the refer code captured when the activity was
                // created.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application ");
                String Body = "You can Earn More Cash By This app\n Use Below Refer Code and get More Coins.\n\n Refer Code : " + ref + " \n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, Body + "https://play.google.com/store/apps/details?id=com.zenlerix.daily\n\n");
                startActivity(Intent.createChooser(shareIntent, "choose one"));
                // Any exception from building or starting the share intent is caught, so the
                // button never ends the activity.
                StartAppAd.showAd(ReferCodeActivity.this);

            } catch (Exception e) {
            }
        });

    }
}
