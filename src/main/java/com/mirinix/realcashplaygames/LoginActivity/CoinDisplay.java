package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlerix.daily.AlertReceiver;
import com.zenlerix.daily.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Helpers shared by the screens: the keyboard, the network check and its notice, the balance, the
 * transaction list, the reminders, the wait dialog and the home row of tasks.
 */
public class CoinDisplay {

    public static ProgressDialog progressDialog;

    public static List<OtpEntry> otpList = new ArrayList<>();

    // One name and one image for each screen of the home row, in the same order.
    public static String[] taskNames = {"Spin wheel", "Scratch card", "Lucky spin", "Daily tasks",
            "Super offer", "Withdraw", "Transactions", "Profile", "Refer code", "How to use", "Shayari"};
    public static Integer[] taskImages = {R.drawable.task_spin, R.drawable.task_scratch,
            R.drawable.task_lucky, R.drawable.task_daily, R.drawable.task_offer, R.drawable.task_withdraw,
            R.drawable.task_transactions, R.drawable.task_profile, R.drawable.task_refer,
            R.drawable.task_howto, R.drawable.task_shayari};

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoInternet(Activity activity) {
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the last withdraw amount, else the transaction total, else "00".
     */
    public static void refreshTotalSpin(GiftCardDbHelper database, TextView textView) {
        String total = database.getTotalAmount();
        String withdraw = database.getLastWithdrawAmount();
        if (withdraw == null) {
            if (total == null) {
                textView.setText("00");
            } else {
                textView.setText(total);
            }
        } else {
            textView.setText(withdraw);
        }
    }

    /**
     * Once a withdraw balance is stored it is the one shown, so earned coins add a balance row.
     */
    public static void addToBalance(GiftCardDbHelper database, int coins) {
        String withdraw = database.getLastWithdrawAmount();
        if (withdraw != null) {
            database.insertWithdraw(Integer.parseInt(withdraw) + coins);
        }
    }

    /**
     * Fills items afresh with the local tranjection table, one TransactionItem a row.
     */
    public static void loadItems(Context context, List<TransactionItem> items) {
        items.clear();
        Cursor cursor = new GiftCardDbHelper(context).getReadableDatabase()
                .rawQuery("select id,main_cat,amount,date,time from tranjection", null);
        while (cursor.moveToNext()) {
            TransactionItem item = new TransactionItem();
            item.id = cursor.getString(0);
            item.category = cursor.getString(1);
            item.amount = cursor.getString(2);
            item.date = cursor.getString(3);
            item.time = cursor.getString(4);
            items.add(item);
        }
        cursor.close();
    }

    /**
     * The Spin wheel's reminder: after the delay AlertReceiver gets "id" = 1.
     */
    public static void schedule(Activity activity, long delay) {
        remind(activity, delay, "id", 1);
    }

    /**
     * The Lucky spin's reminder: after the delay AlertReceiver gets "id3" = 4.
     */
    public static void scheduleReset(Activity activity, long delay) {
        remind(activity, delay, "id3", 4);
    }

    /**
     * After the delay AlertReceiver gets the extra with the id, set as SixthCollectListener sets its own.
     */
    public static void remind(Activity activity, long delay, String extra, int id) {
        long when = new GregorianCalendar().getTimeInMillis() + delay;
        Intent alertIntent = new Intent(activity, AlertReceiver.class);
        alertIntent.putExtra(extra, id);
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, when,
                PendingIntent.getBroadcast(activity, id, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Builds the wait dialog; Json.sendTransaction shows it and dismisses it once the server
     * answers or fails.
     */
    public static void showProgress(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
    }
}
