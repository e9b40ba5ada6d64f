package com.zenlerix.daily;

import com.cooltechworks.views.ScratchTextView;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;

/**
 * Keeps a reference to the scratch screen whose card it was set on.
 */
public class RevealListener implements ScratchTextView.a {

    public final ScratchActivity activity;

    public RevealListener(ScratchActivity activity) {
        this.activity = activity;
    }

    /**
     * The card is scratched off: its value is recorded as coins, the day's count is lowered and
     * stored, and the last scratch starts the lock with its reminder one day ahead.
     */
    @Override
    public void a(ScratchTextView textView) {
        int coins = Integer.parseInt(textView.getText().toString());
        activity.dbHelper.insertTransaction(activity, "Scratch", coins);
        CoinDisplay.addToBalance(activity.dbHelper, coins);

        ScratchActivity.leftScratches = ScratchActivity.leftScratches - 1;
        AppPrefs.editor.putInt("leftScrate", ScratchActivity.leftScratches);
        AppPrefs.editor.commit();
        activity.leftCountView.setText("" + ScratchActivity.leftScratches);
        CoinDisplay.refreshTotalSpin(activity.dbHelper, activity.totalCoinView);

        if (ScratchActivity.leftScratches == 0) {
            PrefsHelper.putBoolean(activity.getApplicationContext(), "scratch_card", true);
            activity.startCountDown();

            CoinDisplay.remind(activity, 24 * 60 * 60 * 1000, "id1", 2);
        }
    }
}
