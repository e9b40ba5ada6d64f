/*
 * Robolectric tests of the Withdraw screen: the balance it shows from GiftCardDbHelper data, the
 * order of its refusal checks on the Paytm button, and a valid withdrawal stored locally and
 * posted to AppHost's backend. Each test seeds the database through the db field before open()
 * builds a fresh activity, and reopens it after changing data rather than expecting a live
 * refresh. rows() flattens a raw query into one string for exact comparisons and is also used by
 * SyncTest.
 */
package com.zenlerix.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the application context, so rows inserted here are the ones the screen reads, as
     * the asserts rely on.
     */
    private final GiftCardDbHelper db = new GiftCardDbHelper(app);

    private Withdraw open() {
        return Robolectric.buildActivity(Withdraw.class).setup().get();
    }

    /**
     * Columns are joined with spaces and each row ends with ";". For example, rows (1, Spin, 50)
     * and (2, Spin, 10) give "1 Spin 50;2 Spin 10;", and an empty result gives "".
     * try-with-resources closes the cursor even when an assert later fails.
     */
    static String rows(GiftCardDbHelper db, String query) {
        StringBuilder rows = new StringBuilder();
        try (Cursor c = db.getReadableDatabase().rawQuery(query, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    rows.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? " " : ";");
                }
            }
        }
        return rows.toString();
    }

    /** The balance: "00" when empty, else the transaction total, else the last withdraw row; rupees = coins / 10000. */
    @Test
    public void balanceIsLastWithdrawElseTotalElseZero() {
        Withdraw screen = open();
        assertEquals("00", screen.totalSpin.getText().toString());
        assertEquals("0.0", screen.totalRupee.getText().toString());
        // The duplicate id "2" replaces the earlier row instead of adding to it: 120000 + 9999 =
        // 129999, shown as 12.9999 rupees (coins / 10000).
        db.insertTransactionWithId("1", "01-01-2026", "10:00:00 AM", "Spin", "120000");
        db.insertTransactionWithId("2", "01-01-2026", "10:00:01 AM", "Spin", "3000");
        db.insertTransactionWithId("2", "01-01-2026", "10:00:01 AM", "Spin", "9999");
        screen = open();
        assertEquals("129999", screen.totalSpin.getText().toString());
        assertEquals("12.9999", screen.totalRupee.getText().toString());
        // Once the transactions are reset, the later withdraw row (250000) is the balance, so
        // 250000 / 10000 gives 25.0.
        db.insertWithdraw(400000);
        db.insertWithdraw(250000);
        db.resetTransactions();
        assertNull(db.getTotalAmount());
        screen = open();
        assertEquals("250000", screen.totalSpin.getText().toString());
        assertEquals("25.0", screen.amountText.getText().toString());
    }

    /** Network, coin edit, limit and field checks in their order; none of them stores a withdrawal. */
    @Test
    public void checksRefuseInTheirOrder() {
        // 300050000 coins is 30005.0 rupees, just above the 300000000 that later passes every
        // check.
        db.insertTransactionWithId("1", "01-01-2026", "10:00:00 AM", "Spin", "300050000");
        Withdraw screen = open();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The offline click is tried first, since the network check comes before every other
        // check.
        shadowOf(network).setActiveNetworkInfo(null);
        screen.paytmButton.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(connected);
        // Typing more coins than the balance toasts at once, and the rupee text still follows the
        // input: 300050001 shows 30005.0.
        screen.coinInput.setText("300050001");
        assertEquals("Insufficient Coin for Withdraw Money.", ShadowToast.getTextOfLatestToast());
        assertEquals("30005.0", screen.amountText.getText().toString());
        screen.coinInput.setText("299990000");
        assertEquals("29999.0", screen.amountText.getText().toString());
        // 299990000 is just under the 300000000 that passes later, so the limit check refuses it.
        screen.paytmButton.performClick();
        assertEquals("You Doesn't Reached Withdrawal Limit 100000.", ShadowToast.getTextOfLatestToast());
        // A valid amount is set and then cleared, so the click reaches the empty-coin check.
        screen.coinInput.setText("300000000");
        screen.coinInput.setText("");
        screen.paytmButton.performClick();
        assertEquals("Enter Coin", screen.coinInput.getError().toString());
        screen.coinInput.setText("300000000");
        screen.mobileInput.setText("");
        screen.paytmButton.performClick();
        assertEquals("Enter Mobile Number", screen.mobileInput.getError().toString());
        // Nine digits are refused; the ten digits below pass.
        screen.mobileInput.setText("987654321");
        screen.paytmButton.performClick();
        assertEquals("Invalid Mobile Number", screen.mobileInput.getError().toString());
        screen.mobileInput.setText("9876543210");
        screen.nameInput.setText("");
        screen.paytmButton.performClick();
        assertEquals("Enter Your Name", screen.nameInput.getError().toString());
        screen.nameInput.setText("Asha");
        // With every field valid again, the coin check is retried on the click itself. Resetting
        // the toasts after setText, which also toasts, makes sure the asserted toast comes from
        // the click.
        screen.coinInput.setText("300050001");
        ShadowToast.reset();
        screen.paytmButton.performClick();
        assertEquals("Insufficient Coin for Withdraw Money.", ShadowToast.getTextOfLatestToast());
        // No refusal stores a withdraw row or touches the transaction table.
        assertNull(db.getLastWithdrawAmount());
        assertEquals("1 Spin 300050000;", rows(db, "select id, main_cat, amount from tranjection"));
    }

    /** A valid withdrawal: balance row, transactions reset to the withdraw row, the server's record, done dialog → Home. */
    @Test
    public void validWithdrawIsStoredSentAndGoesHome() throws Exception {
        BackendServer server = AppHost.connect();
        // The saved username prefills the name field, so the test types only the coins and mobile
        // number.
        app.getSharedPreferences("daily_prefs", Context.MODE_PRIVATE).edit()
                .putString("usernumber", "9000000001").putString("username", "Asha").commit();
        db.insertTransactionWithId("1", "01-01-2026", "10:00:00 AM", "Spin", "300050000");
        Withdraw screen = open();
        assertEquals("Asha", screen.nameInput.getText().toString());
        screen.coinInput.setText("300000000");
        screen.mobileInput.setText("9876543210");
        screen.paytmButton.performClick();
        // 300050000 − 300000000 leaves 50000, stored as the withdraw row. The transaction table is
        // replaced by a single row for the withdrawn amount.
        assertEquals("Paytm Withdraw 50000;", rows(db, "select woption, wamount from withdraw"));
        assertEquals("Paytm Withdraw 300000000;", rows(db, "select main_cat, amount from tranjection"));
        assertEquals("50000", screen.totalSpin.getText().toString());
        AppHost.await(() -> !server.withdrawals("9000000001").isEmpty());
        // The server record must carry the local row's date and time, and wrs = 300000000 / 10000
        // = 30000.0.
        assertEquals("[{wdate=" + rows(db, "select date from tranjection").replace(";", "")
                        + ", wtime=" + rows(db, "select time from tranjection").replace(";", "")
                        + ", wcoin=300000000, pmno=9876543210, pname=Asha, wrs=30000.0}]",
                server.withdrawals("9000000001").toString());
        // The latest dialog after the upload is the completion dialog, whose home button opens
        // MainActivity and finishes this screen.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        server.stop();
    }
}
