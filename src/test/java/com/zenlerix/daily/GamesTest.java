/*
 * Plays the three daily games end to end under Robolectric: Spin wheel, Lucky spin and Scratch
 * card. Each test opens the real screens, drives them with clicks and touch events, and advances
 * the main looper's clock to finish animations and countdowns. It then checks the shown counts,
 * the local tranjection rows, the rows the test backend received, the scheduled AlarmManager
 * reminder and the lock flags in daily_prefs. Tests that upload call AppHost.connect first, so
 * Volley reaches that backend, and stop it when done.
 */
package com.zenlerix.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.nex3z.togglebuttongroup.button.CircularToggle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the same file that AppPrefs and PrefsHelper open, so the test reads the screens'
     * counts and lock flags directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("daily_prefs", Context.MODE_PRIVATE);

    /** Spin wheel: 15 spins, each Collect records "Spin" coins (and a balance row); the last starts the 12 h cooldown; its end grants 5. */
    @Test
    public void spinWheelSpinsCollectsAndCoolsDown() throws Exception {
        BackendServer server = AppHost.connect();
        SpinWheel wheel = open(SpinWheel.class);
        List<String> items = Arrays.asList(wheel.getResources().getStringArray(R.array.dummy));
        List<Integer> coins = new ArrayList<>();
        int balance = 0;
        long before = 0;
        for (int spin = 1; spin <= 15; spin++) {
            // From the second spin on, a withdraw balance of 500 exists, so refreshTotalSpin shows
            // it and addToBalance adds each win as a new row. Example: spin 1 wins 10 and shows 10
            // with no balance row; spin 2 wins 20 and shows 520.
            if (spin == 2) {
                new GiftCardDbHelper(app).insertWithdraw(balance = 500);
            }
            before = System.currentTimeMillis();
            wheel.spinNowView.performClick();
            // The remaining count drops on the click itself, before the result: 14 after the first
            // spin, 0 after the fifteenth.
            assertEquals(15 - spin + "", text(wheel, R.id.spin_left));
            // Five seconds lets the wheel stop and the win dialog appear.
            idle(5);
            Dialog won = ShadowDialog.getLatestDialog();
            String shown = text(won, R.id.winTextView);
            // Stripping the non-digits leaves the coin value, which must be one of the
            // R.array.dummy entries.
            String coin = shown.replaceAll("\\D", "");
            assertEquals("Congrats You Win " + coin + " Coin", shown);
            assertTrue(items.contains(coin));
            won.findViewById(R.id.CollectCoidBuutoon).performClick();
            assertFalse(won.isShowing());
            assertEquals(View.VISIBLE, wheel.spinNowView.getVisibility());
            coins.add(Integer.parseInt(coin));
            balance += coins.get(spin - 1);
            assertEquals(balance + "", text(wheel, R.id.total_coin));
            assertEquals(spin == 1 ? null : balance + "", new GiftCardDbHelper(app).getLastWithdrawAmount());
        }
        assertEquals(coins, amounts("Spin"));
        assertUploaded(server, "Spin", coins);
        assertTrue(prefs.getBoolean("spiner_count", false));
        // The reminder must carry extra "id" = 1 and fire about 12 hours after the last spin
        // began.
        assertReminder("id", 1, 12, before);
        wheel.spinNowView.performClick();
        assertTrue(wheel.timerDialog.isShowing());
        assertEquals("0", text(wheel, R.id.spin_left));
        // After one hour of the 12-hour lock, a little under 11:00:00 is left, so the text starts
        // with 10:59:.
        idle(3600);
        assertTrue(wheel.timerText.getText().toString().startsWith("10:59:"));
        // Once the countdown ends, five spins are granted and stored as leftspinSpinWhee, and
        // spiner_count is cleared.
        idle(12 * 3600);
        assertEquals("5", text(wheel, R.id.spin_left));
        assertEquals(5, prefs.getInt("leftspinSpinWhee", 0));
        assertFalse(prefs.getBoolean("spiner_count", true));
    }

    /** Spin wheel without network: Collect says so and records nothing. */
    @Test
    public void spinWheelCollectWithoutNetwork() {
        SpinWheel wheel = open(SpinWheel.class);
        // With no active network, isNetworkConnected is false, so Collect only shows the toast.
        // The dialog stays open, no row is written, and the total stays "00", as refreshTotalSpin
        // shows when there are no rows.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        wheel.spinNowView.performClick();
        idle(5);
        Dialog won = ShadowDialog.getLatestDialog();
        won.findViewById(R.id.CollectCoidBuutoon).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(won.isShowing());
        assertTrue(amounts("Spin").isEmpty());
        assertEquals("00", text(wheel, R.id.total_coin));
    }

    /** Lucky spin: no pick → toast; a pick wins when the wheel lands on it, Collect records it; the 15th spin locks for 24 h. */
    @Test
    public void luckySpinPicksWinsAndLocks() throws Exception {
        BackendServer server = AppHost.connect();
        LuckySpin lucky = open(LuckySpin.class);
        // Spinning with nothing picked only shows a toast and keeps all 15 spins.
        lucky.spinButton.performClick();
        assertEquals("Please Select Value", ShadowToast.getTextOfLatestToast());
        assertEquals("15", text(lucky, R.id.spin_left));
        int[] choices = {R.id.choice_1, R.id.choice_a, R.id.choice_b, R.id.choice_c, R.id.choice_d};
        List<Integer> wins = new ArrayList<>();
        int left = 15;
        int locks = 0;
        // Runs up to 150 spins, cycling through the five choices, until there is at least one win
        // and one lock. Whether a spin wins depends on where the wheel lands, so the cap keeps the
        // test bounded.
        for (int spin = 0; spin < 150 && (wins.isEmpty() || locks == 0); spin++) {
            CircularToggle pick = lucky.findViewById(choices[spin % 5]);
            pick.performClick();
            // Idling lets the toggle's click settle before its text is read and the spin starts.
            shadowOf(Looper.getMainLooper()).idle();
            String picked = pick.getText().toString();
            long before = System.currentTimeMillis();
            lucky.spinButton.performClick();
            assertEquals(--left + "", text(lucky, R.id.spin_left));
            idle(5);
            Dialog result = ShadowDialog.getLatestDialog();
            TextView button = result.findViewById(R.id.CollectCoidBuutoon);
            // A win shows the picked value and Collect records it. Any other landing shows the
            // sorry text and a Try Again button that closes the dialog without recording.
            if (text(result, R.id.winTextView).equals("You are Lucky Winer & Win " + picked + " Coin")) {
                button.performClick();
                wins.add(Integer.parseInt(picked));
                assertEquals(wins.stream().mapToInt(i -> i).sum() + "", text(lucky, R.id.total_coin));
            } else {
                assertEquals(" Sorry Value Is Not Match", text(result, R.id.winTextView));
                assertEquals("Try Again", button.getText().toString());
                button.performClick();
            }
            assertFalse(result.isShowing());
            // Either way the pick is unchecked, so the next round needs a fresh choice.
            assertFalse(pick.isChecked());
            // The fifteenth spin locks the screen for 24 hours with reminder "id3" = 4. After the
            // lock the count is 15 again, and the screen is reopened to keep playing.
            if (left == 0) {
                assertReminder("id3", 4, 24, before);
                lucky.spinButton.performClick();
                assertTrue(lucky.timerDialog.isShowing());
                assertEquals("0", text(lucky, R.id.spin_left));
                idle(24 * 3600);
                assertEquals("15", text(lucky, R.id.spin_left));
                assertFalse(prefs.getBoolean("lucky_timer", true));
                lucky.exitButton.performClick();
                assertTrue(lucky.isFinishing());
                lucky = open(LuckySpin.class);
                left = 15;
                locks++;
            }
        }
        // Wins are stored and uploaded under "Special Spin", in the order they were won.
        assertEquals(wins, amounts("Special Spin"));
        assertUploaded(server, "Special Spin", wins);
        assertFalse(wins.isEmpty());
    }

    /** Scratch card: scratching records each card, Scratch again opens a new one; the 10th locks until the countdown refills 10. */
    @Test
    public void scratchCardsUntilLocked() throws Exception {
        BackendServer server = AppHost.connect();
        ScratchActivity card = open(ScratchActivity.class);
        assertEquals("10", text(card, R.id.scratch_left));
        List<Integer> values = new ArrayList<>();
        long before = 0;
        for (int left = 9; left >= 0; left--) {
            // The card's text is its value, read before scratching uncovers it.
            values.add(Integer.parseInt(card.scratchCard.getText().toString()));
            before = System.currentTimeMillis();
            scratch(card.scratchCard);
            assertEquals(left + "", text(card, R.id.scratch_left));
            assertEquals(left, prefs.getInt("leftScrate", -1));
            assertEquals(values.stream().mapToInt(i -> i).sum() + "", text(card, R.id.total_coin));
            // While cards remain, Scratch again finishes this screen and starts a fresh one;
            // AppHost.next builds the started screen as the system would.
            card.scratchAgainCard.performClick();
            if (left > 0) {
                assertTrue(card.isFinishing());
                card = (ScratchActivity) AppHost.next(card);
            }
        }
        assertEquals(values, amounts("Scratch"));
        assertUploaded(server, "Scratch", values);
        // After the tenth card, the timer dialog shows instead of a new screen, and reminder "id1"
        // = 2 is set 24 hours ahead.
        assertTrue(card.timerDialog.isShowing());
        assertNull(shadowOf(card).getNextStartedActivity());
        assertReminder("id1", 2, 24, before);
        // 3605 seconds into the 24-hour lock, 22:59:55 is left, so the text starts with 22:59:.
        idle(3605);
        assertTrue(card.timerText.getText().toString().startsWith("22:59:"));
        idle(23 * 3600);
        assertEquals("10", text(card, R.id.scratch_left));
        assertEquals(10, prefs.getInt("leftScrate", 0));
        assertFalse(prefs.getBoolean("scratch_card", true));
    }

    /** The day's counts stay within the day and refill on a new day: 15, 15, 10. */
    @Test
    public void newDayRefillsCounts() {
        // Dates are stored as dd-MM-yyyy. Today's date keeps the saved counts 3, 2 and 1, while an
        // older date makes the screens refill to 15, 15 and 10.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        for (String day : new String[]{today, "01-01-2000"}) {
            prefs.edit().putString("spinWheelDate", day).putInt("leftspinSpinWhee", 3)
                    .putString("luckySpinDate", day).putInt("leftSSpin", 2)
                    .putString("scratchDate", day).putInt("leftScrate", 1).commit();
            boolean same = day.equals(today);
            assertEquals(same ? "3" : "15", text(open(SpinWheel.class), R.id.spin_left));
            assertEquals(same ? "2" : "15", text(open(LuckySpin.class), R.id.spin_left));
            assertEquals(same ? "1" : "10", text(open(ScratchActivity.class), R.id.scratch_left));
        }
    }

    /** A lock whose saved end passed while closed (moved 25 h back) is lifted on return: 5, 15, 10. */
    @Test
    public void locksEndedWhileAwayRefill() throws Exception {
        BackendServer server = AppHost.connect();
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Each game has one use left, so one play locks all three.
        prefs.edit().putString("spinWheelDate", today).putInt("leftspinSpinWhee", 1)
                .putString("luckySpinDate", today).putInt("leftSSpin", 1)
                .putString("scratchDate", today).putInt("leftScrate", 1).commit();
        ActivityController<SpinWheel> wheel = Robolectric.buildActivity(SpinWheel.class).setup();
        wheel.get().spinNowView.performClick();
        ActivityController<LuckySpin> lucky = Robolectric.buildActivity(LuckySpin.class).setup();
        lucky.get().findViewById(R.id.choice_1).performClick();
        idle(1);
        lucky.get().spinButton.performClick();
        ActivityController<ScratchActivity> card = Robolectric.buildActivity(ScratchActivity.class).setup();
        scratch(card.get().scratchCard);
        idle(5);
        assertTrue(prefs.getBoolean("spiner_count", false) && prefs.getBoolean("lucky_timer", false)
                && prefs.getBoolean("scratch_card", false));
        // Pausing and stopping lets each screen save its lock end time before the test moves it.
        wheel.pause().stop();
        lucky.pause().stop();
        card.pause().stop();
        // Moving each saved endTime1 25 hours back puts it past both the 12-hour and 24-hour
        // locks, as if the time ran out while the app was closed.
        for (String file : new String[]{"prefs4", "prefs9", "scratchtimer"}) {
            SharedPreferences saved = app.getSharedPreferences(file, Context.MODE_PRIVATE);
            saved.edit().putLong("endTime1", saved.getLong("endTime1", 0) - 25 * 3600_000L).commit();
        }
        SpinWheel wheel2 = open(SpinWheel.class);
        LuckySpin lucky2 = open(LuckySpin.class);
        ScratchActivity card2 = open(ScratchActivity.class);
        idle(1);
        assertEquals("5", text(wheel2, R.id.spin_left));
        assertEquals(5, prefs.getInt("leftspinSpinWhee", 0));
        assertEquals("15", text(lucky2, R.id.spin_left));
        assertEquals("10", text(card2, R.id.scratch_left));
        assertFalse(wheel2.timerDialog.isShowing() || lucky2.timerDialog.isShowing() || card2.timerDialog.isShowing());
        assertFalse(prefs.getBoolean("spiner_count", true) || prefs.getBoolean("lucky_timer", true)
                || prefs.getBoolean("scratch_card", true));
        // No upload is checked here, so the server is stopped directly rather than by
        // assertUploaded.
        server.stop();
    }

    /**
     * setup runs create, start and resume, so the screen is ready for clicks.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Advances the main looper's clock, firing every timer tick, animation frame and delayed
     * message due in that span.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Reads the amounts of the tranjection rows with the given main_cat, to be compared in list
     * order with what was won.
     */
    private List<Integer> amounts(String category) {
        List<Integer> amounts = new ArrayList<>();
        try (Cursor c = new GiftCardDbHelper(app).getReadableDatabase()
                .rawQuery("select amount from tranjection where main_cat = ?", new String[]{category})) {
            while (c.moveToNext()) {
                amounts.add(c.getInt(0));
            }
        }
        return amounts;
    }

    /**
     * Waits for the backend to hold as many rows under "8888888888" as were won, for up to 500
     * rounds of 10 ms. It then checks each row's task and coin in order and stops the server.
     */
    private static void assertUploaded(BackendServer server, String task, List<Integer> coins) throws Exception {
        AppHost.await(() -> server.transactions("8888888888").size() == coins.size());
        List<Integer> uploaded = new ArrayList<>();
        for (Map<String, String> row : server.transactions("8888888888")) {
            assertEquals(task, row.get("task"));
            uploaded.add(Integer.parseInt(row.get("coin")));
        }
        assertEquals(coins, uploaded);
        server.stop();
    }

    private void assertReminder(String extra, int id, long hours, long before) {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlertReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra(extra, 0));
        // The alarm may fire up to a minute after before plus the lock length: for 12 hours,
        // triggerAtTime − before must lie in [43,200,000, 43,260,000) ms.
        long late = alarm.triggerAtTime - before - hours * 3600_000;
        assertTrue(late >= 0 && late < 60_000);
    }

    /**
     * Sweeps the whole card in a zigzag between one down and one up event: eleven rows from top to
     * bottom, each crossing from one edge to the other and alternating direction.
     */
    private static void scratch(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int row = 0; row <= 10; row++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, row % 2 * w, row * h / 10f, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (1 - row % 2) * w, row * h / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, h, 0));
    }
}
