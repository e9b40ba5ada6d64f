/*
 * Runs the sign-in screen. It collects a name and phone number and requires the terms box to be
 * ticked. It then queues the backend login, stores the login flag, name and number in the
 * preferences, and moves on to either the main screen or the refer-code screen. The terms text
 * opens a dialog whose Done button ticks the box. Touching either layout hides the keyboard, and
 * onCreate ends by requesting the SMS read and receive permissions when they are not granted.
 */
package com.zenlerix.daily;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.startapp.sdk.adsbase.StartAppAd;

public class LoginActivity extends BaseActivity {

    public EditText nameEdit, phoneEdit;
    public Button getOtpButton;
    public CheckBox termsCheckBox;
    public String name;
    public TextView termsText;
    /**
     * Static, so the last entered number stays reachable from other classes after this activity
     * finishes.
     */
    public static String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new GiftCardDbHelper(this);
        // AppPrefs is constructed here, before the click handler below reads AppPrefs.editor and
        // AppPrefs.sharedPreferences.
        new AppPrefs(this);

        nameEdit = findViewById(R.id.NameEdittext);
        phoneEdit = findViewById(R.id.PhoneEdittext);

        EditText otpEdit = findViewById(R.id.OtpEdittext);
        Button registerButton = findViewById(R.id.registerButton);
        getOtpButton = findViewById(R.id.getotpButton);
        termsCheckBox = findViewById(R.id.tcCheckBoc);
        termsText = findViewById(R.id.tcTextView);

        LinearLayout mainLayout = findViewById(R.id.mainLinearlayout);
        LinearLayout innerLayout = findViewById(R.id.slinear);

        // Returning false leaves the touch unconsumed, so the layout's normal touch handling still
        // follows after the keyboard is hidden.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CoinDisplay.hideKeyboard(LoginActivity.this);

                return false;
            }
        });
        innerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CoinDisplay.hideKeyboard(LoginActivity.this);
                return false;
            }
        });

        termsText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on every tap. Pressing Done both ticks the terms box and
                // closes the dialog, while closing it any other way leaves the box as it was.
                final Dialog dialog = new Dialog(LoginActivity.this);
                dialog.setContentView(R.layout.tc_item);
                TextView termsTextView = dialog.findViewById(R.id.tconditionTextview);

                Button doneButton = dialog.findViewById(R.id.doneButton);
                termsTextView.setTextColor(getResources().getColor(R.color.white));
                dialog.show();
                termsTextView.setText("Terms of Service\n" +
                        "\n" +
                        "Make Money Real Cash & Play Games Terms of Service\n" +
                        "\n" +
                        "India\n" +
                        "\n" +
                        "Make Money Real Cash & Play Games is a provided by \"Account name\", Located at 1 Sample Street,Sample City,Sample State.\n" +
                        "\n" +
                        "Your Use of Make Money Real Cash & Play Games\n" +
                        "\n" +
                        "You Must have a valid Make Money Real Cash & Play Games Account. You will receive notifications on the same device on which the Make Money Real Cash & Play Games app is installed.\n" +
                        "\n" +
                        "Information Collected from you\n" +
                        "\n" +
                        "Your Collected Information From Make Money Real Cash & Play Games is not provided to third party. If you send illegal(wrong) information may be your Make Money Real Cash & Play Games account is disabled by admin and you are responsible for that situations.\n" +
                        "May be you collect coins from illegal ways that time admin disable your accounts.\n" +
                        "\n" +
                        "Rewards & Redeem Coins\n" +
                        "\n" +
                        "If you collect coins by completing task after we send money as we decided. if you collect coin by wrong way that time we not able to send money of you or its happen again and again may be your account is disabled by us, so collect coins in right way to earn money.");

                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        termsCheckBox.setChecked(true);
                        dialog.dismiss();
                    }
                });
            }
        });


        getOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is validated or sent unless the box is ticked. Each empty field gets its
                // own inline error, so with both empty both fields are flagged and no request is
                // made.
                if (termsCheckBox.isChecked()) {

                    CoinDisplay.hideKeyboard(LoginActivity.this);
                    phoneNumber = phoneEdit.getText().toString();
                    name = nameEdit.getText().toString();
                    if (phoneNumber.isEmpty() || name.isEmpty()) {
                        if (phoneNumber.isEmpty()) {
                            phoneEdit.setError("Enter Numer");
                        }
                        if (name.isEmpty()) {
                            nameEdit.setError("Enter Name");
                        }
                    } else {
                        if (termsCheckBox.isChecked()) {
                            // The request is only queued here, and the preferences below are
                            // committed before its answer arrives. The login response depends on
                            // that order, because its fetchAllTrans call reads usernumber.
                            Json.login(LoginActivity.this, name, phoneNumber);

                            //save data into prefs

                                SharedPreferences.Editor editor = AppPrefs.editor;
                                // Name and number are stored exactly as typed; no length or format
                                // check is applied beyond the emptiness test above.
                                editor.putInt("LoginORnot", 1);
                                editor.putString("username", name);
                                editor.putString("usernumber", phoneNumber);
                                editor.commit();

                                SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                                // The value defaults to -1 when never written. Only 2 opens
                                // MainActivity, and every other value, -1 included, opens
                                // ReferCollectActivity. Either way this activity finishes, so Back
                                // does not return to the login form.
                                int referCodeState = sharedPreferences.getInt("referCodeActivityCheck",-1);
                                StartAppAd.showAd(LoginActivity.this);
                                if (referCodeState == 2) {
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                    StartAppAd.showAd(LoginActivity.this);
                                } else {
                                    startActivity(new Intent(LoginActivity.this, ReferCollectActivity.class));
                                    finish();
                                    StartAppAd.showAd(LoginActivity.this);
                                }
                        }
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            }
        });

            // In each check both branches make the same request, so the rationale result does not
            // change the outcome. With neither permission granted, two requests with code 99 are
            // issued: first for both permissions, then for RECEIVE_SMS alone.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, 99);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, 99);
                }
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 99);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 99);
                }
            }
    }//end oncreate

}
