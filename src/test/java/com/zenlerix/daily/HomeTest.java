/*
 * Robolectric tests that drive the home screen and the screens it opens, using the app's real
 * preferences file and local transaction database, which the fields below share with the
 * activities under test. Each test seeds prefs or rows, builds an activity through setup(), then
 * clicks views or dialog buttons and drains the main looper before checking rows, prefs, dialogs
 * and the next started activity. The tap helper reuses home's task adapter to open a screen, and
 * AppHost.next returns the activity that click started, cast by the caller to the expected screen.
 * Tests that chain screens therefore depend on the order of home's task list.
 */
package com.zenlerix.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.PushSdk;
import com.mirinix.realcashplaygames.LoginActivity.ab1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The Robolectric application; its preferences and database are the ones the activities open,
     * so state written here is visible to them.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Same file name as SplashLoginTest.prefs(); commit() writes synchronously, so an activity
     * built on the next line sees the value.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("daily_prefs", Context.MODE_PRIVATE);
    /**
     * Opens the local database holding the transaction rows; tests insert through it before
     * building an activity, and rows() counts them.
     */
    private final GiftCardDbHelper db = new GiftCardDbHelper(app);

    /**
     * Runs every task already queued on the main looper, so work posted by a click, such as
     * dismissing a dialog or finishing, is done before the assertions.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every row of the transaction table; queryNumEntries returns a long, cast to int since
     * the tests insert only a few rows.
     */
    private int rows() {
        return (int) android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "tranjection");
    }

    /**
     * The generic return of findViewById is inferred as TextView, so an id pointing at another
     * view type fails with a ClassCastException here.
     */
    private TextView text(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Taps one task without a layout pass: it creates a holder of view type 0, binds it to the
     * given position, clicks its item view and returns the started activity. Example: position 6
     * opens Transactions and 7 opens Profile, matching the names array in the first test.
     */
    private android.app.Activity tap(MainActivity home, int position) throws Exception {
        // Unchecked cast so that bindViewHolder accepts the plain ViewHolder created below.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) home.taskRecyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(home.taskRecyclerView, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return AppHost.next(home);
    }

    /** Home shows the stored name, sets up push from the manifest and opens each task's screen on a tap. */
    @Test
    public void homeShowsNameSetsUpPushAndOpensEveryTask() throws Exception {
        // Stored before the activity is built, because the name is checked straight after setup
        // with no further idling.
        prefs.edit().putString("username", "Asha").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Asha", text(home, R.id.nm).getText().toString());
        // With no disable status stored, Home opens without any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled in; the push
        // settings are compared with these manifest entries.
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), 128).metaData;
        // The push setup must hold the home activity itself as its context, not the application.
        assertSame(home, PushSdk.appContext);
        assertEquals(meta.getString("onesignal_app_id"), ab1.appId);
        // The project number entry has its first four characters dropped: a value "abcd1234" must
        // yield "1234".
        assertEquals(meta.getString("onesignal_google_project_number").substring(4), ab1.projectNumber);

        // Labels in adapter order; names[i] pairs with screens[i], and tap() in later tests relies
        // on the same positions.
        String[] names = {"Spin wheel", "Scratch card", "Lucky spin", "Daily tasks", "Super offer", "Withdraw",
                "Transactions", "Profile", "Refer code", "How to use", "Shayari"};
        Class<?>[] screens = {SpinWheel.class, ScratchActivity.class, LuckySpin.class, TaskActivity.class,
                SuperOfferActivity.class, Withdraw.class, Transaction.class, ProflieActivity.class,
                ReferCodeActivity.class, HowtouseActivity.class, ShyriActivity.class};
        RecyclerView row = home.taskRecyclerView;
        // The task row must use a horizontal GridLayoutManager; the cast fails if another manager
        // is set.
        assertEquals(RecyclerView.HORIZONTAL, ((androidx.recyclerview.widget.GridLayoutManager) row.getLayoutManager()).getOrientation());
        RecyclerView.Adapter<?> adapter = row.getAdapter();
        // The adapter must hold exactly these 11 tasks, so adding a task means extending both
        // arrays.
        assertEquals(names.length, adapter.getItemCount());
        for (int i = 0; i < names.length; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(row, 0);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).bindViewHolder(holder, i);
            MainActivity.TaskViewHolder task = (MainActivity.TaskViewHolder) holder;
            assertEquals(names[i], task.taskNameTextView.getText().toString());
            // The icon is not in place right after binding, so AppHost.await polls for it; the
            // assertion message then names the task on failure.
            AppHost.await(() -> task.taskImageView.getDrawable() != null);
            assertNotNull(names[i], task.taskImageView.getDrawable());
            holder.itemView.performClick();
            // getNextStartedActivity consumes the intent, so each iteration sees only the one its
            // own click started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Back opens the exit dialog: Cancel stays and keeps the rows, Exit resets the transactions and closes. */
    @Test
    public void backAsksBeforeExit() {
        // One row is seeded so the test can see Cancel keep it and Exit delete it.
        db.insertTransactionWithId("1", "01-01-2024", "10:00:00 AM", "Spin", "20");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancleButton).performClick();
        // Drains the looper before checking that the dialog closed and the activity did not
        // finish.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertEquals(1, rows());

        home.onBackPressed();
        // A second back press opens a new dialog, so the latest dialog is fetched again instead of
        // reusing the dismissed one.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitButton).performClick();
        idle();
        assertEquals(0, rows());
        assertTrue(home.isFinishing());
    }

    /** Logout resets the transactions, clears the list, stores LoginORnot = -1 and closes. */
    @Test
    public void logoutResetsAndCloses() {
        // The flag starts at 1 so logout can be seen writing -1; the default of 0 passed to getInt
        // below differs from both.
        prefs.edit().putInt("LoginORnot", 1).commit();
        db.insertTransactionWithId("1", "01-01-2024", "10:00:00 AM", "Spin", "20");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With one seeded row, the static Json.items list holds one entry after setup, and logout
        // must leave it empty.
        assertEquals(1, Json.items.size());
        home.logoutCardView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.logoutButton).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, rows());
        assertTrue(Json.items.isEmpty());
        assertEquals(-1, prefs.getInt("LoginORnot", 0));
        assertTrue(home.isFinishing());
    }

    /** An account disabled on the server gets, via the splash's status fetch, Home's blocking dialog with the e-mail. */
    @Test
    public void disabledAccountIsBlocked() throws Exception {
        // Starts the backend that the splash queries for the account status; it is stopped at the
        // end of this test.
        BackendServer server = AppHost.connect();
        // A stored login with this number makes the splash fetch its status; the number must match
        // the one disabled next.
        prefs.edit().putInt("LoginORnot", 1).putString("usernumber", "9876543210").putString("username", "Asha").commit();
        server.disableUser("9876543210");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances four seconds of main-looper time, the splash delay, so it can fetch the status
        // and start Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The status arrives asynchronously, so the test waits until prefs hold "disable" before
        // opening Home.
        AppHost.await(() -> "disable".equals(prefs.getString("disable", null)));
        // AppHost.next turns the splash's started intent into the Home activity, which must show
        // its dialog on opening.
        MainActivity home = (MainActivity) AppHost.next(splash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so Back does not dismiss it; disableButton logs out by
        // storing -1 and finishes Home.
        assertFalse(shadowOf(dialog).isCancelable());
        // The address shown must equal the support e-mail the server sends.
        assertEquals(BackendServer.SUPPORT_EMAIL, ((TextView) dialog.findViewById(R.id.gmailTextView)).getText().toString());
        dialog.findViewById(R.id.disableButton).performClick();
        assertEquals(-1, prefs.getInt("LoginORnot", 0));
        assertTrue(home.isFinishing());
        server.stop();
    }

    /** Transactions lists the local rows under their total; Profile shows name, number, coins, rupees, a withdraw balance first. */
    @Test
    public void transactionsAndProfileShowTheBalance() throws Exception {
        prefs.edit().putString("username", "Asha").putString("usernumber", "9876543210").commit();
        // Two rows summing to 3000 + 2000 = 5000, the total that both Transactions and Profile
        // must show.
        db.insertTransactionWithId("1", "01-01-2024", "10:00:00 AM", "Registration Coin", "3000");
        db.insertTransactionWithId("2", "02-01-2024", "11:30:00 PM", "Spin", "2000");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Transaction list = (Transaction) tap(home, 6);
        assertEquals("5000", list.totalCoin.getText().toString());
        RecyclerView rows = list.transactionList;
        // Measured and laid out by hand so the RecyclerView creates its child views; without this
        // the child count stays 0.
        rows.measure(1000, 2000);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(2, rows.getChildCount());
        // AppHost.texts gives a row's texts, each followed by a newline: position label, category,
        // amount, date and time, in insertion order.
        assertEquals("1.\nRegistration Coin\n3000\n01-01-2024\n10:00:00 AM\n", AppHost.texts(rows.getChildAt(0)));
        assertEquals("2.\nSpin\n2000\n02-01-2024\n11:30:00 PM\n", AppHost.texts(rows.getChildAt(1)));

        ProflieActivity profile = (ProflieActivity) tap(home, 7);
        assertEquals("Asha", profile.nameTextView.getText().toString());
        assertEquals("9876543210", profile.numberTextView.getText().toString());
        assertEquals("5000", profile.coinTextView.getText().toString());
        // Rupees are coins divided by 10000: 5000 gives "0.5", and 12000 below gives "1.2".
        assertEquals("0.5", profile.rupeesTextView.getText().toString());
        // Once a withdraw amount is stored, Profile shows it instead of the 5000 transaction
        // total.
        db.insertWithdraw(12000);
        // Profile is opened again because the earlier instance has already read its values.
        profile = (ProflieActivity) tap(home, 7);
        assertEquals("12000", profile.coinTextView.getText().toString());
        assertEquals("1.2", profile.rupeesTextView.getText().toString());
    }

    /** Refer code shows the stored code, copies it on a tap with a toast, and shares it with the store link. */
    @Test
    public void referCodeCopiesAndShares() {
        // The refer code comes from prefs, so this test starts no backend.
        prefs.edit().putString("refercode", "DR1001").commit();
        ReferCodeActivity refer = Robolectric.buildActivity(ReferCodeActivity.class).setup().get();
        assertEquals("DR1001", refer.referCodeTextView.getText().toString());
        refer.referCodeTextView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DR1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        refer.shareButton.performClick();
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body must contain both the code and the store listing for this package.
        assertTrue(body, body.contains("DR1001") && body.contains("play.google.com/store/apps/details?id=com.zenlerix.daily"));
    }

    /** How to use and Shayari open with their banners; Shayari requests its interstitial. */
    @Test
    public void howToUseAndShayariShowBanners() {
        HowtouseActivity howto = Robolectric.buildActivity(HowtouseActivity.class).setup().get();
        LinearLayout banner = howto.findViewById(R.id.banner_container);
        // How to use must add its own adView field as the banner container's first child.
        assertSame(howto.adView, banner.getChildAt(0));

        ShyriActivity shayari = Robolectric.buildActivity(ShyriActivity.class).setup().get();
        banner = shayari.findViewById(R.id.banner_container);
        // Shayari's banner is checked only by type; its field is not read.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNotNull(shayari.interstitialAd);
        // Runs the interstitial's load callback, which is expected to fail and log under
        // shayari.tag.
        idle();
        assertTrue(ShadowLog.getLogsForTag(shayari.tag).stream()
                .anyMatch(log -> log.msg.startsWith("Interstitial ad failed to load")));
    }
}
