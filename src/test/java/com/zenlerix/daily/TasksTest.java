/*
 * Robolectric tests of TaskActivity's six ad cards and of SuperOfferActivity. Clicking a card
 * opens a collect dialog, and collecting updates the labels, the left-count and total texts, the
 * GiftCardDbHelper total and the backend's transaction list for "8888888888". A finished round
 * starts a 24-hour lock, stored as "Adscard" in PrefsHelper and as timer keys in "prefs9". While
 * the lock runs, a timer dialog and an alarm-driven reminder are shown; its end resets the cards.
 * Tests seed preferences before building the activity and advance time by idling Robolectric's
 * main looper.
 */
package com.zenlerix.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * The application context is shared with the activities, so preferences and database rows
     * written here are the ones the screens read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * ShadowDialog keeps the most recently shown dialog and returns null if none has been shown in
     * this test, which is how a click that opens nothing is detected.
     */
    private Dialog openCard(TaskActivity activity, int card) {
        activity.findViewById(card).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private String shown(TextView view) {
        return view.getText().toString();
    }

    /**
     * Seeds the state a running lock leaves behind: "Adscard" true, and in "prefs9" one hour
     * (3600000 ms) left, the timer running, and the given end time; callers pass an end in the
     * future or in the past.
     */
    private void lock(long endTime) {
        PrefsHelper.putBoolean(app, "Adscard", true);
        app.getSharedPreferences("prefs9", 0).edit().putLong("millisLeft1", 3600000)
                .putBoolean("timerRunning1", true).putLong("endTime1", endTime).commit();
    }

    /** The six cards open only in order; each collect records its coins locally and on the server. */
    @Test
    public void tasksOpenInOrderAndRecordTheirCoins() throws Exception {
        BackendServer server = AppHost.connect();
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        GiftCardDbHelper db = new GiftCardDbHelper(app);
        // The third card clicked before the first two must open no dialog and record no coins.
        assertNull(openCard(activity, R.id.adCardview3));
        assertNull(db.getTotalAmount());

        int[] cards = {R.id.adCardview1, R.id.adCardview2, R.id.adCardview3,
                R.id.adCardview4, R.id.adCardview5, R.id.adCardview6};
        TextView[] labels = {activity.firstText, activity.secondText, activity.thirdText,
                activity.fourthText, activity.fifthText, activity.sixthText};
        // amounts are the texts the dialogs show, and totals are the running sums expected
        // afterwards. The first card shows 50 but adds 20, and the second adds 40: 20, 20+40=60,
        // then +20 each up to 140, matching the server coins below.
        String[] amounts = {"50", "40", "20", "20", "20", "20"};
        int[] totals = {20, 60, 80, 100, 120, 140};
        for (int i = 0; i < 6; i++) {
            Dialog dialog = openCard(activity, cards[i]);
            assertEquals(amounts[i], shown(dialog.findViewById(R.id.hj)));
            dialog.findViewById(R.id.btncol).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("Complete", shown(labels[i]));
            // The left-count drops from 5 after the first collect to 0 after the sixth.
            assertEquals(String.valueOf(5 - i), shown(activity.leftAdsClickText));
            assertEquals(String.valueOf(totals[i]), shown(activity.totalSpinText));
        }
        assertEquals("140", db.getTotalAmount());

        // Uploads run in the background, so the test waits until all six reached the server before
        // reading them.
        AppHost.await(() -> server.transactions("8888888888").size() == 6);
        // Keyed by task name, so the comparison does not depend on upload order.
        Map<String, String> coins = new HashMap<>();
        server.transactions("8888888888").forEach(t -> coins.put(t.get("task"), t.get("coin")));
        assertEquals(Map.of("First Egg Task Done", "20", "Second Egg Task Done", "40",
                "Third Egg Task Done", "20", "four Egg Task Done", "20", "five Egg Task Done", "20",
                "Six Egg Task Done", "20"), coins);
        server.stop();
    }

    /** The sixth collect adds to a withdraw balance, starts the 24-hour lock and its reminder; the countdown's end resets the tasks. */
    @Test
    public void sixthTaskLocksForADayThenTasksReset() throws Exception {
        BackendServer server = AppHost.connect();
        // "ADSClick" is preset so the sixth card opens at once, and the 500-coin withdraw row is
        // the balance the collect adds to: 500 + 20 = 520.
        app.getSharedPreferences("ADSClick", 0).edit().putInt("adcard1", 5).putString("adsClickCount", "1").commit();
        new GiftCardDbHelper(app).insertWithdraw(500);
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        openCard(activity, R.id.adCardview6).findViewById(R.id.btncol).performClick();

        assertEquals("520", shown(activity.totalSpinText));
        assertEquals("0", shown(activity.leftAdsClickText));
        assertTrue(activity.timerDialog.isShowing());
        assertTrue(PrefsHelper.getBoolean(app, "Adscard", false));
        // The shadow's next scheduled alarm is the one this collect set.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The trigger must be 86400000 ms (24 h) from now, allowing 10 seconds for the time the
        // test itself takes.
        assertEquals(86400000, alarm.triggerAtTime - System.currentTimeMillis(), 10000);
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlertReceiver.class.getName(), reminder.getComponent().getClassName());
        // Extra "id4" with value 5 is the reminder that SyncTest maps to the "Super Offer"
        // notification.
        assertEquals(5, reminder.getIntExtra("id4", 0));
        // One hour of looper time must bring the countdown from 24:00:00 to 23:00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("23:00:00", shown(activity.timerText));

        // Another 23 h and 1 s passes the end of the 24 hours, so the reset has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(23).plusSeconds(1));
        assertEquals("TASK", shown(activity.sixthText));
        assertEquals("6", shown(activity.leftAdsClickText));
        assertEquals(0, TaskActivity.prefs.getInt("adcard1", -1));
        assertFalse(PrefsHelper.getBoolean(app, "Adscard", true));
        server.stop();
    }

    /** The Super offer card opens the offers page and records 20 coins once; without network only the notice. */
    @Test
    public void superOfferCardOpensOffersAndRecordsCoins() throws Exception {
        BackendServer server = AppHost.connect();
        SuperOfferActivity activity = Robolectric.buildActivity(SuperOfferActivity.class).setup().get();
        // The live network info is kept so it can be restored; a null active network makes the app
        // see no connection.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.adCard.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The offline click records nothing, so the total still shows "00".
        assertEquals("00", shown(activity.totalCoin));

        shadowOf(manager).setActiveNetworkInfo(network);
        activity.adCard.performClick();
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offers.getAction());
        assertEquals("https://offers.example/list", offers.getDataString());
        // The first online click adds 20 coins and leaves a count of 2.
        assertEquals("20", shown(activity.totalCoin));
        assertEquals("2", shown(activity.leftAdsText));
        // A repeated click still opens the offers page, but the total stays 20, so the coins are
        // recorded once.
        activity.adCard.performClick();
        assertEquals("https://offers.example/list", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("20", shown(activity.totalCoin));
        assertEquals("20", new GiftCardDbHelper(app).getTotalAmount());
        // Exactly one upload reaches the server.
        AppHost.await(() -> server.transactions("8888888888").size() == 1);
        assertEquals("20", server.transactions("8888888888").get(0).get("coin"));
        server.stop();
    }

    /** While the task lock runs, Super offer opens behind the timer dialog; the lock's end resets the card. */
    @Test
    public void superOfferShowsTimerWhileLockedAndResetsAtItsEnd() {
        // The lock ends one hour from now, and "ONClick" marks the card as clicked once, which
        // shows as "On Click".
        lock(System.currentTimeMillis() + 3600000);
        app.getSharedPreferences("ONClick", 0).edit().putInt("adcard1", 1).commit();
        SuperOfferActivity activity = Robolectric.buildActivity(SuperOfferActivity.class).setup().get();
        // One second of looper time lets the countdown tick, so it reads just under an hour,
        // 00:59:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.timerDialog.isShowing());
        assertTrue(shown(activity.timerText).startsWith("00:59:5"));
        assertEquals("On Click", shown(activity.firstText));

        // A further hour carries the countdown past endTime1, which triggers the reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("ADS", shown(activity.firstText));
        assertEquals(0, SuperOfferActivity.prefs.getInt("adcard1", -1));
        assertFalse(PrefsHelper.getBoolean(app, "Adscard", true));
    }

    /** Super offer opened after the lock ran out opens, resets the card and closes the timer dialog. */
    @Test
    public void superOfferOpensAfterLockRanOut() {
        // endTime1 is already a second in the past while millisLeft1 still holds an hour; the
        // asserts expect a reset within one second, not a one-hour countdown.
        lock(System.currentTimeMillis() - 1000);
        SuperOfferActivity activity = Robolectric.buildActivity(SuperOfferActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ADS", shown(activity.firstText));
        assertEquals("ADS", SuperOfferActivity.prefs.getString("AdsClickText1", null));
        assertFalse(PrefsHelper.getBoolean(app, "Adscard", true));
        assertFalse(activity.timerDialog.isShowing());
    }
}
