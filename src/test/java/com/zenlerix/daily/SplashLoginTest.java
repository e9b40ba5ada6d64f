/*
 * Robolectric tests for the splash and login flow, using a local BackendServer that is started
 * before each test and stopped after it. A listener on the app's Volley queue counts queued minus
 * finished requests in pending, and settle() waits for that count to reach zero; that is how the
 * tests know server replies have reached prefs and the local transaction table. network() fakes
 * connectivity through ShadowConnectivityManager, and open() clears intents recorded during setup
 * so that started() reports only what a later action launched. Tests build on earlier steps:
 * login() registers a user, settle() lets its requests finish, and later assertions read the
 * resulting prefs and coin rows.
 */
package com.zenlerix.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.android.volley.RequestQueue;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

    private BackendServer server;
    /**
     * Updated from the queue's event callbacks and read by settle() on the test thread, hence
     * atomic.
     */
    private final AtomicInteger pending = new AtomicInteger();

    @Before
    public void connect() throws Exception {
        // The listener is added before any activity is built; a request finishing without being
        // counted as queued would push pending below zero.
        server = AppHost.connect();
        ((MyApplication) RuntimeEnvironment.getApplication()).requestQueue.addRequestEventListener((r, event) -> {
            // Each request adds one when queued and removes one when finished, so zero means none
            // are in flight.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
        });
    }

    @After
    public void stop() {
        // As an @After method this runs even when a test fails.
        server.stop();
    }

    // Fresh install on a wifi-only device: after 4 s, and not before, the splash opens Login.
    @Test
    public void splashOnWifiOnlyDeviceWithoutLoginOpensLogin() {
        // Mobile off and wifi on: the active network is wifi, which the splash must accept as
        // connected.
        network(false, true);
        SplashActivity splash = open(SplashActivity.class);
        // 3.9 s of looper time is not enough; the next 100 ms reaches exactly 4 s, when Login must
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), started(splash));
        // The dialog field is set even when connected, but the dialog must stay hidden.
        assertFalse(splash.noInternetDialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    // A stored login opens Home and refreshes the disable status and the refer code from the server.
    @Test
    public void splashWithStoredLoginOpensHomeAndRefreshesFromServer() throws Exception {
        // Registers the number first so that a refer code is stored; settle waits for that reply.
        login("Asha", "9876500001");
        settle();
        String code = prefs().getString("refercode", null);
        assertNotNull(code);
        // Server and prefs are changed after login, so only the splash's refresh can store
        // "disable" and restore the real code over "old".
        server.disableUser("9876500001");
        prefs().edit().putString("refercode", "old").commit();
        // splash() runs out the 4 s delay, after which a stored login opens Home instead of Login.
        SplashActivity splash = splash();
        assertEquals(MainActivity.class.getName(), started(splash));
        settle();
        assertEquals(code, prefs().getString("refercode", null));
        assertEquals("disable", prefs().getString("disable", null));
        assertEquals(BackendServer.SUPPORT_EMAIL, prefs().getString("email", null));
    }

    // No network: the dialog; data settings; Refresh checks again and proceeds once connected; Back ends the splash.
    @Test
    public void splashWithoutNetworkShowsNoInternetDialog() {
        // Neither network is connected, so the splash must show the no-internet dialog and start
        // nothing.
        network(false, false);
        SplashActivity splash = splash();
        Dialog first = splash.noInternetDialog;
        assertTrue(first.isShowing());
        assertNull(started(splash));
        splash.openDataButton.performClick();
        // The data button opens the data roaming settings screen.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        // Refresh while still offline dismisses the first dialog and shows a new one in the same
        // field, so first and splash.noInternetDialog now differ.
        splash.refreshButton.performClick();
        assertFalse(first.isShowing());
        assertTrue(splash.noInternetDialog.isShowing());
        assertNull(started(splash));
        // With mobile connected, Refresh proceeds without another 4 s wait and opens Login, since
        // no login is stored.
        network(true, false);
        splash.refreshButton.performClick();
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        network(false, false);
        SplashActivity other = splash();
        // Back pressed on the dialog itself, not on the activity, must finish the splash once the
        // looper runs.
        other.noInternetDialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    // Login asks for the SMS permissions, needs the terms ticked (through the terms dialog), a name and a number.
    @Test
    public void loginChecksTermsAndFields() {
        LoginActivity login = open(LoginActivity.class);
        // Permissions are requested during setup, and RECEIVE_SMS must come first.
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        login.nameEdit.setText("Asha");
        login.phoneEdit.setText("9876500001");
        login.getOtpButton.performClick();
        // Filled fields are not enough: with the box unticked, only a toast appears.
        assertEquals("Accept Terms and Conditions", ShadowToast.getTextOfLatestToast());
        login.termsText.performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // Done in the terms dialog ticks the box and closes the dialog.
        terms.findViewById(R.id.doneButton).performClick();
        assertTrue(login.termsCheckBox.isChecked());
        assertFalse(terms.isShowing());
        // An empty name puts an error on the name field only, while the number is still filled in.
        login.nameEdit.setText("");
        login.getOtpButton.performClick();
        assertEquals("Enter Name", login.nameEdit.getError().toString());
        assertNull(login.phoneEdit.getError());
        login.phoneEdit.setText("");
        login.getOtpButton.performClick();
        assertEquals("Enter Numer", login.phoneEdit.getError().toString());
        assertNull(started(login));
        // Nothing was started, and LoginORnot reads as -1, the same as the default passed here, so
        // no logged-in flag of 1 was written.
        assertEquals(-1, prefs().getInt("LoginORnot", -1));
    }

    // A new number: login stored, 3000 "Registration Coin" once, Refer collect (Skip → Home); re-login goes Home, no new coin.
    @Test
    public void loginRegistersNewNumberOnceThenGoesHome() throws Exception {
        // A first login with a new number is stored at once and leads to ReferCollectActivity,
        // returned by AppHost.next.
        Activity refer = AppHost.next(login("Asha", "9876500001"));
        assertEquals(1, prefs().getInt("LoginORnot", -1));
        assertEquals("Asha", prefs().getString("username", null));
        assertEquals("9876500001", prefs().getString("usernumber", null));
        assertTrue(refer instanceof ReferCollectActivity);
        settle();
        // After settling, the local table holds one 3000 row under "Registration Coin" and the
        // server holds one transaction for the number.
        assertEquals("[3000]", coins("Registration Coin"));
        assertEquals(1, server.transactions("9876500001").size());
        refer.findViewById(R.id.skipCodeShareButton).performClick();
        assertEquals(MainActivity.class.getName(), started(refer));

        // A second login with the same number goes straight to Home and adds no coin row, either
        // locally or on the server.
        assertEquals(MainActivity.class.getName(), started(login("Asha", "9876500001")));
        settle();
        assertEquals("[3000]", coins("Registration Coin"));
        assertEquals(1, server.transactions("9876500001").size());
    }

    // Refer collect: empty code, no network, an unknown code earns nothing, another user's code earns 400.
    @Test
    public void referCollectChecksCodeOnServer() throws Exception {
        // Ravi registers first so his code can be used by Asha; Asha's login then overwrites
        // prefs, so the code is kept in a local variable.
        login("Ravi", "9876500002");
        settle();
        String code = prefs().getString("refercode", null);
        login("Asha", "9876500001");
        settle();
        ReferCollectActivity refer = open(ReferCollectActivity.class);
        submit(refer, "");
        // An empty code sets an error on the field and starts nothing.
        assertEquals("Eter Refer Code", refer.referCodeEditText.getError().toString());
        network(false, false);
        submit(refer, code);
        // Offline, even a valid code only shows a toast, and the screen stays open.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(started(refer));
        network(true, false);
        // An unknown code still leads to Home but, once requests settle, adds no ReferCode row.
        submit(refer, "XX0000");
        assertEquals(MainActivity.class.getName(), started(refer));
        settle();
        assertEquals("[]", coins("ReferCode"));

        // A new screen is opened because the previous one has already started Home; Ravi's code
        // must add one 400 row.
        refer = open(ReferCollectActivity.class);
        submit(refer, code);
        assertEquals(MainActivity.class.getName(), started(refer));
        settle();
        assertEquals("[400]", coins("ReferCode"));
    }

    /**
     * Ticks the terms box directly, skipping the terms dialog, then clicks Get OTP; the caller
     * reads the intents this login started.
     */
    private LoginActivity login(String name, String number) {
        LoginActivity login = open(LoginActivity.class);
        login.nameEdit.setText(name);
        login.phoneEdit.setText(number);
        login.termsCheckBox.setChecked(true);
        login.getOtpButton.performClick();
        return login;
    }

    /**
     * Drops intents started during setup, so started() sees only what the test's own clicks or
     * looper advances launch.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static void submit(ReferCollectActivity refer, String code) {
        refer.referCodeEditText.setText(code);
        refer.submitButton.performClick();
    }

    /**
     * Opens the splash and runs its 4 s delay, the earliest point at which it moves on, as the
     * wifi test checks.
     */
    private static SplashActivity splash() {
        SplashActivity splash = open(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    private void settle() throws InterruptedException {
        // Relies on a click having already queued its request; if nothing is queued yet, pending
        // is 0 and this returns at once.
        AppHost.await(() -> pending.get() == 0);
    }

    /**
     * Consumes the next started intent, so two calls in a row read two different intents; returns
     * null when nothing was started.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static SharedPreferences prefs() {
        // Fetched on every call from the app's current context, so it reflects values the
        // activities committed.
        return RuntimeEnvironment.getApplication().getSharedPreferences("daily_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns the amounts of all local rows in one category as a string such as "[3000]", or "[]"
     * when there are none.
     */
    private static String coins(String category) {
        List<Integer> coins = new ArrayList<>();
        // A new helper on the app context reads the same database the app writes.
        Cursor cursor = new GiftCardDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select amount from tranjection where main_cat = ?", new String[]{category});
        while (cursor.moveToNext()) coins.add(cursor.getInt(0));
        cursor.close();
        return coins.toString();
    }

    /**
     * Sets both network slots and the active one: mobile is chosen when both are true, and with
     * both false the active info is null, which the splash treats as offline.
     */
    private static void network(boolean mobile, boolean wifi) {
        ShadowConnectivityManager manager = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo mobileInfo = mobile ? connected(ConnectivityManager.TYPE_MOBILE) : null;
        NetworkInfo wifiInfo = wifi ? connected(ConnectivityManager.TYPE_WIFI) : null;
        manager.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
        manager.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        manager.setActiveNetworkInfo(mobile ? mobileInfo : wifiInfo);
    }

    /**
     * A connected, available NetworkInfo of the given type, with subtype 0.
     */
    private static NetworkInfo connected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }
}
