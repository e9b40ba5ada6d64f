/*
 * Robolectric tests of the home screen's sync with the backend and of AlertReceiver's reminder
 * notifications. The first test logs in through Json.login against AppHost's server and polls with
 * AppHost.await on the GiftCardDbHelper total and CoinDisplay.progressDialog. It then compares
 * local rows, read with WithdrawTest.rows, with the server's per-number lists. The second test
 * sends broadcasts and reads the posted notifications through Robolectric's NotificationManager
 * shadow. Both use the application context and its "daily_prefs" preferences.
 */
package com.zenlerix.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The number stored as "usernumber" and used as the key for the server's transaction list.
     */
    private static final String NUMBER = "9000000001";
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("daily_prefs", Context.MODE_PRIVATE);

    /**
     * NUMBER is committed before the activity is built, so MainActivity already finds it when
     * setup() runs create, start and resume.
     */
    private MainActivity home() {
        prefs.edit().putString("usernumber", NUMBER).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Uploads close the wait dialog, failed ones too; after a local reset a re-login restores the server's rows, without a second registration coin. */
    @Test
    public void reLoginRestoresUploadedTransactions() throws Exception {
        BackendServer server = AppHost.connect();
        MainActivity home = home();
        GiftCardDbHelper db = new GiftCardDbHelper(home);
        Json.login(home, "Ravi", NUMBER);
        // Login is asynchronous: this waits until its registration row exists locally and the wait
        // dialog has closed.
        AppHost.await(() -> db.getTotalAmount() != null && !CoinDisplay.progressDialog.isShowing());
        db.insertTransaction(home, "Spin", 50);
        // The dialog is checked right after the insert, with no looper idle in between, so the
        // upload must show it at once.
        assertTrue(CoinDisplay.progressDialog.isShowing());
        AppHost.await(() -> !CoinDisplay.progressDialog.isShowing());
        assertFalse(CoinDisplay.progressDialog.isShowing());
        // The server list must hold login's registration coin first and then the spin, in that
        // order.
        assertEquals("[Registration Coin 3000, Spin 50]", server.transactions(NUMBER).stream()
                .map(t -> t.get("task") + " " + t.get("coin")).toList().toString());
        // The uploaded rows' date and time are kept here so the restore can be checked to reuse
        // them rather than stamp new ones.
        String uploaded = WithdrawTest.rows(db, "select date, time from tranjection");
        db.resetTransactions();
        assertNull(db.getTotalAmount());
        // Logging in again with the same number on an emptied table must fill it back from the
        // server.
        Json.login(home, "Ravi", NUMBER);
        AppHost.await(() -> db.getTotalAmount() != null);
        assertEquals("1 Registration Coin 3000;2 Spin 50;", WithdrawTest.rows(db, "select id, main_cat, amount from tranjection"));
        assertEquals(uploaded, WithdrawTest.rows(db, "select date, time from tranjection"));
        // Still two rows: the second login added no further registration coin on the server.
        assertEquals(2, server.transactions(NUMBER).size());
        // With the server stopped, this upload fails, and the wait dialog must still close.
        server.stop();
        db.insertTransaction(home, "Spin", 10);
        AppHost.await(() -> !CoinDisplay.progressDialog.isShowing());
        assertFalse(CoinDisplay.progressDialog.isShowing());
    }

    /** Each reminder extra posts its notification, which opens its screen. */
    @Test
    public void remindersPostNotificationsOpeningTheirScreens() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row holds the extra's key, the notification id (also the extra's value), the
        // expected title, and the activity the content intent opens; for "Watch Video" that target
        // is null and goes unchecked.
        Object[][] reminders = {{"id", 1, "Spin", SpinWheel.class}, {"id1", 2, "Scratch", ScratchActivity.class},
                {"id2", 3, "Watch Video", null}, {"id3", 4, "Lucky Spin", LuckySpin.class},
                {"id4", 5, "Super Offer", SuperOfferActivity.class}};
        for (Object[] reminder : reminders) {
            int id = (Integer) reminder[1];
            app.sendBroadcast(new Intent(app, AlertReceiver.class).putExtra((String) reminder[0], id));
            // The broadcast is delivered on the main looper, so idling runs the receiver before
            // the notification is read.
            shadowOf(Looper.getMainLooper()).idle();
            Notification notification = shadowOf(manager).getNotification(id);
            assertEquals(reminder[2], notification.extras.getString(Notification.EXTRA_TITLE));
            if (reminder[3] != null) {
                assertEquals(((Class<?>) reminder[3]).getName(),
                        shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            }
        }
        // Five distinct ids, so all five notifications remain posted.
        assertEquals(5, shadowOf(manager).getAllNotifications().size());
    }
}
