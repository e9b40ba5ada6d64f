/*
 * Opens the home-row task the user tapped. Each listener is built for one row position, and on
 * click it starts the screen at that same index of a class list kept parallel to
 * CoinDisplay.taskNames and taskImages.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlerix.daily.HowtouseActivity;
import com.zenlerix.daily.LuckySpin;
import com.zenlerix.daily.MainActivity;
import com.zenlerix.daily.ProflieActivity;
import com.zenlerix.daily.ReferCodeActivity;
import com.zenlerix.daily.ScratchActivity;
import com.zenlerix.daily.ShyriActivity;
import com.zenlerix.daily.SpinWheel;
import com.zenlerix.daily.SuperOfferActivity;
import com.zenlerix.daily.TaskActivity;
import com.zenlerix.daily.Transaction;
import com.zenlerix.daily.Withdraw;

/**
 * Click on a task of the home row: opens the screen of CoinDisplay.taskNames[position].
 */
public class ItemClickListener implements View.OnClickListener {

    public final MainActivity.TaskAdapter adapter;
    public final int position;

    public ItemClickListener(MainActivity.TaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The class list and taskNames both hold eleven entries, so reordering one without the other
     * opens the wrong screen, and a position of 11 or more throws ArrayIndexOutOfBoundsException.
     * Example: position 5 is "Withdraw" and starts Withdraw.class.
     */
    @Override
    public void onClick(View v) {
        // In the order of CoinDisplay.taskNames.
        Class<?>[] screens = {SpinWheel.class, ScratchActivity.class, LuckySpin.class, TaskActivity.class,
                SuperOfferActivity.class, Withdraw.class, Transaction.class, ProflieActivity.class,
                ReferCodeActivity.class, HowtouseActivity.class, ShyriActivity.class};
        Context context = v.getContext();
        context.startActivity(new Intent(context, screens[position]));
    }
}
