/*
 * Shows the saved name and number, plus a coin figure taken from the last withdrawal or else the
 * stored total. It converts that coin figure to rupees at 10000 coins per rupee. The preferences
 * are read through the static AppPrefs.preferences without constructing AppPrefs here.
 */
package com.zenlerix.daily;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;

public class ProflieActivity extends BaseActivity {

    public TextView nameTextView, numberTextView, coinTextView, rupeesTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proflie);
        nameTextView = findViewById(R.id.nam);
        numberTextView = findViewById(R.id.ema);
        coinTextView = findViewById(R.id.coi);
        rupeesTextView = findViewById(R.id.rup);

        String name = AppPrefs.preferences.getString("username", "Name");
        String number = AppPrefs.preferences.getString("usernumber", "Number");

        nameTextView.setText(name);
        numberTextView.setText(number);
        GiftCardDbHelper dbHelper = new GiftCardDbHelper(ProflieActivity.this);
        String coin = dbHelper.getTotalAmount();
        String lastWithdraw = dbHelper.getLastWithdrawAmount();
        Log.e("COINNNN", "CoinCount: " + coin + "   " + lastWithdraw);
        // The last withdrawal takes priority over the total; with neither available the text is
        // "00".
        if (lastWithdraw == null) {
            if (coin == null) {
                coinTextView.setText("00");
            } else {
                coinTextView.setText(coin);
            }
        } else {
            coinTextView.setText(lastWithdraw);
        }
        // The rupee value is parsed back from the displayed text, so that text must parse as a
        // float: 25000 gives 2.5, and "00" gives 0.0.
        Float rup = Float.valueOf(coinTextView.getText().toString()) / 10000;
        rupeesTextView.setText(String.valueOf(rup));

    }
}
