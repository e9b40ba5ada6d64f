/*
 * Asks the user for a refer code before going to MainActivity. On entry it stores
 * referCodeActivityCheck = 2. Submitting a non-empty code with a network connection sends it to
 * Json.checkReferCode along with the current date and time, then opens MainActivity. An empty code
 * shows an error on the field, and no connection shows the no-internet notice. Skip opens
 * MainActivity without sending anything. Ads are shown on submit and on skip.
 */
package com.zenlerix.daily;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.startapp.sdk.adsbase.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReferCollectActivity extends BaseActivity {

    public EditText referCodeEditText;
    public Button submitButton, skipButton;
    public String referCode;
    public Intent intent;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_collect);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout mainLayout = findViewById(R.id.mainLinearlayout);

        // Touching the background hides the keyboard. Returning false leaves the touch unconsumed,
        // so normal handling still happens.
        mainLayout.setOnTouchListener((v, event) -> {
            CoinDisplay.hideKeyboard(ReferCollectActivity.this);
            return false;
        });
        new AppPrefs(ReferCollectActivity.this);

        // commit writes the flag synchronously, right after the AppPrefs construction that sets up
        // the static editor.
        AppPrefs.editor.putInt("referCodeActivityCheck", 2).commit();

        referCodeEditText = findViewById(R.id.ReferCodeEdittext);
        submitButton = findViewById(R.id.referSubmitButton);
        skipButton = findViewById(R.id.skipCodeShareButton);

        submitButton.setOnClickListener(onClick -> {

            referCode = referCodeEditText.getText().toString();
            // The ad is requested on every submit tap, before the input is checked.
            StartAppAd.showAd(ReferCollectActivity.this);
            if (referCode.isEmpty())
                referCodeEditText.setError("Eter Refer Code");
            else if (CoinDisplay.isNetworkConnected(ReferCollectActivity.this)) {

                // The date is formatted as day-month-year, such as "05-03-2024". The time uses a
                // 12-hour clock with an AM/PM marker, such as "03:07:09 PM".
                String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                Date now = new Date();
                String stringDate = new SimpleDateFormat("hh:mm:ss a").format(now);

                Json.checkReferCode(ReferCollectActivity.this, referCodeEditText.getText().toString(), date, stringDate);
                // MainActivity is started as soon as checkReferCode returns, and this activity
                // finishes so back does not return to it.
                intent = new Intent(ReferCollectActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                StartAppAd.showAd(ReferCollectActivity.this);
            } else
                CoinDisplay.showNoInternet(ReferCollectActivity.this);

        });

        skipButton.setOnClickListener(onClick -> {

            // Skipping sends no code, but the activity still finishes so back cannot return here.
            intent = new Intent(ReferCollectActivity.this, MainActivity.class);
            startActivity(intent);
            finish();

            StartAppAd.showAd(ReferCollectActivity.this);
        });
    }
}
