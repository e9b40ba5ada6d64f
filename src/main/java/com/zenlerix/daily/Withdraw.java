package com.zenlerix.daily;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.ToastHelper;
import com.startapp.sdk.adsbase.StartAppAd;
import com.tappx.sdk.android.TappxInterstitial;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Withdraw extends BaseActivity {


    /**
     * Built from a field initializer with the activity as its context, before onCreate runs; every
     * handler below shares this one helper.
     */
    public final GiftCardDbHelper database = new GiftCardDbHelper(this);

    public EditText mobileInput, nameInput, coinInput;
    public TextView totalRupee, totalSpin, amountText;
    public String coinText;
    public AdView bannerAd;
    public TappxInterstitial tappxInterstitial;
    public Button paytmButton,homeButton;

    /**
     * rupees is changed by onCreate and by the text watcher, and the withdraw button reads
     * whatever value was set last rather than working it out from the field again.
     */
    public int coinValue;
    public float rupees;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bannerAd = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        tappxInterstitial = new TappxInterstitial(this, "YOUR_TAPPX_APP_KEY");
        tappxInterstitial.setAutoShowWhenReady(true);
        tappxInterstitial.loadAd();
        tappxInterstitial.show();

        LinearLayout mainLinerLayout = findViewById(R.id.mainLinearlayout);
        // Hides the keyboard on any touch of the main layout; returning false leaves the touch
        // unconsumed.
        mainLinerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CoinDisplay.hideKeyboard(Withdraw.this);
                return false;
            }
        });

        totalSpin = findViewById(R.id.total_spin);
        totalRupee = findViewById(R.id.total_rupee);
         paytmButton = findViewById(R.id.btnwptm);

        coinInput = findViewById(R.id.coin);
        amountText = findViewById(R.id.amount);
        mobileInput = findViewById(R.id.mobileno);
        nameInput = findViewById(R.id.ptmname);



        new AppPrefs(Withdraw.this);
        // These defaults are used only when no name or number has been saved.
        String name = AppPrefs.prefs.getString("username", "nathi kevu");
        String number = AppPrefs.prefs.getString("usernumber", "kale Hatu ej");



        nameInput.setText(name);
        mobileInput.setText(number);

        CoinDisplay.refreshTotalSpin(database, totalSpin);
        // Relies on refreshTotalSpin leaving a whole number in totalSpin, since parseInt throws
        // otherwise; this value is then captured by both listeners below.
        int withDraw = Integer.parseInt(totalSpin.getText().toString());
        // Dividing by a double keeps the fraction, so 250000 coins gives 25.0 and 12345 gives
        // 1.2345.
        rupees = (float) (withDraw / 10000.0);
        coinInput.setText(totalSpin.getText().toString());
        // Both branches set the same text and differ only in the colour of amountText.
        if (rupees < 100000) {
            totalRupee.setText(String.valueOf(rupees));
            amountText.setText(String.valueOf(rupees));
            amountText.setTextColor(Color.parseColor("#4EFF57"));
        } else {
            totalRupee.setText(String.valueOf(rupees));
            amountText.setText(String.valueOf(rupees));
            amountText.setTextColor(Color.parseColor("#388E3C"));
        }

        coinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any parse failure, such as an empty or non-numeric field, is silently ignored
                // and leaves rupees at its previous value.
                try {
                    coinText = coinInput.getText().toString();
                    coinValue = Integer.parseInt(coinInput.getText().toString());
                    // withDraw is the balance read once in onCreate, so it does not change after a
                    // withdrawal made on this screen.
                    if (coinValue > withDraw) {
                        ToastHelper.showToast(Withdraw.this,"Insufficient Coin for Withdraw Money.", Toast.LENGTH_SHORT, 3);
                    } else {
                        int coin = Integer.parseInt(coinText);
                        rupees = (float) (coin / 10000.0);
                        if (rupees < 10000) {
                            amountText.setText(rupees + "");
                            amountText.setTextColor(Color.parseColor("#000033"));
                        } else {
                            amountText.setText(rupees + "");
                            amountText.setTextColor(Color.parseColor("#388E3C"));
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });




        paytmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CoinDisplay.isNetworkConnected(Withdraw.this)) {
                    coinText = coinInput.getText().toString();
                    String mobileNumber = mobileInput.getText().toString();
                    String paytmName = nameInput.getText().toString();
                    // Passing needs rupees of at least 30000, which is 300000000 coins at this
                    // rate; the rupee value comes from the last computation, not from coinText
                    // here.
                    if (rupees >= 30000) {
                        if (coinText.isEmpty()) {
                            coinInput.setError("Enter Coin");
                        } else if (Long.parseLong(coinText) > withDraw) {
                            ToastHelper.showToast(Withdraw.this,"Insufficient Coin for Withdraw Money.", Toast.LENGTH_SHORT, 3);
                        } else {
                            if (mobileNumber.isEmpty()) {
                                mobileInput.setError("Enter Mobile Number");
                            } else if (mobileNumber.length() != 10) {
                                mobileInput.setError("Invalid Mobile Number");
                            } else if (paytmName.isEmpty()) {
                                nameInput.setError("Enter Your Name");
                            } else {

                                // Reads the balance shown on screen again instead of using the
                                // captured one; coin must fit in an int or parseInt throws.
                                int withDraw = Integer.parseInt(totalSpin.getText().toString());
                                int coin = Integer.parseInt(coinInput.getText().toString());
                                SQLiteDatabase db = database.getReadableDatabase();
                                ContentValues cv = new ContentValues();
                                // Stores the balance left after the withdrawal, for example
                                // 400000000 - 300000000 = 100000000; balance displays prefer this
                                // last withdraw amount over the total.
                                cv.put("wamount",withDraw-coin);
                                cv.put("woption","Paytm Withdraw");
                                SimpleDateFormat dateFormat_w = new SimpleDateFormat("dd-MM-yyyy");
                                String dates = dateFormat_w.format(new Date());
                                cv.put("date", dates);
                                Date currentDate_w = new Date();
                                SimpleDateFormat timeFormat_w = new SimpleDateFormat("hh:mm:ss a");
                                String times = timeFormat_w.format(currentDate_w);
                                cv.put("time", times);
                                // With CONFLICT_REPLACE, a row that breaks a table constraint
                                // replaces the existing row instead of making the insert fail.
                                long insert_wh_HH = db.insertWithOnConflict("withdraw", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                                Log.e("withdraw", "insert_wh:" + insert_wh_HH + "   " + times + "      " + dates);
                                db.close();

                                // Called between the two inserts, so the new "tranjection" row is
                                // written after resetTransactions has run.
                                database.resetTransactions();




                                //  Transection Table
                                SQLiteDatabase DB = database.getReadableDatabase();
                                ContentValues COIN = new ContentValues();
                                COIN.put("main_cat", "Paytm Withdraw");
                                COIN.put("amount", coin);
                                SimpleDateFormat dateFormats = new SimpleDateFormat("dd-MM-yyyy");
                                String datess = dateFormats.format(new Date());
                                COIN.put("date", datess);
                                Date CurrentDate = new Date();
                                SimpleDateFormat TimeFormat = new SimpleDateFormat("hh:mm:ss a");
                                String times1 = TimeFormat.format(CurrentDate);
                                COIN.put("time", times1);
                                Log.e("WITHDROW", "insert_trns: Paytm Withdraw" + "  " + coin + "  " + datess + "  " + times1 + " " + rupees + " " + paytmName + "  " + mobileNumber);
                                // The remote request is made before the local transaction row is
                                // inserted, using the date and time strings formatted just above.
                                Json.withdraw(Withdraw.this,datess,times1,coin,rupees,mobileNumber,paytmName);
                                long insert_tranjection_HH = DB.insertWithOnConflict("tranjection", null, COIN, SQLiteDatabase.CONFLICT_REPLACE);
                                Log.e("insert_db", "insert_data:" + insert_tranjection_HH + "   " + times1 + "      " + datess + "  Paytm Withdraw");
                                DB.close();
                                // Only the on-screen total is refreshed; the withDraw value
                                // captured in onCreate stays unchanged for later checks.
                                CoinDisplay.refreshTotalSpin(database, totalSpin);

                                StartAppAd.showAd(Withdraw.this);
                                tappxInterstitial.loadAd();
                                tappxInterstitial.show();

                                //Show Dialog after withDraw successfully
                                View postDec = getLayoutInflater().inflate(R.layout.payment_done_dialog,null,false);
                                final Dialog dialog = new Dialog(Withdraw.this);
                                dialog.setContentView(postDec);
                                // The dialog cannot be cancelled, so the home button is the only
                                // way out of it.
                                dialog.setCancelable(false);

                                homeButton = postDec.findViewById(R.id.home);
                                homeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        StartAppAd.showAd(Withdraw.this);
                                        dialog.dismiss();
                                        startActivity(new Intent(Withdraw.this, MainActivity.class));
                                        // finish removes this screen, so going back from
                                        // MainActivity does not return to the withdrawal form.
                                        finish();
                                    }
                                });

                                StartAppAd.showAd(Withdraw.this);
                                dialog.show();
                            }
                        }
                    } else {
                        // Below the threshold, ads are shown along with the limit message, and
                        // nothing is written.
                        StartAppAd.showAd(Withdraw.this);
                        tappxInterstitial.loadAd();
                        tappxInterstitial.show();
                        ToastHelper.showToast(Withdraw.this,"You Doesn't Reached Withdrawal Limit 100000.", Toast.LENGTH_SHORT, 3);
                    }
                } else {
                    CoinDisplay.showNoInternet(Withdraw.this);
                }
            }
        });

    }
}
