/*
 * Handles the wheel's callbacks for the LuckySpin activity held in spin. a() shows a Tappx ad,
 * starts an interstitial load and hides the spin button. b(item) parses the item as an integer and
 * opens a non-cancellable dialog. The dialog shows a win with a Collect button wired to
 * CollectClickListener when the item equals the pick, and a loss with a Try Again button wired to
 * RetryClickListener otherwise. Afterwards it unchecks the five choice toggles and sets the pick
 * back to 0.
 */
package com.zenlerix.daily;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.mirinix.realcashplaygames.LoginActivity.PrefsHelper;
import com.nex3z.togglebuttongroup.button.CircularToggle;

class WheelListener implements SpinningWheelView.a {

        final LuckySpin spin;

        WheelListener(LuckySpin luckySpin) {
            spin = luckySpin;
        }

        @Override
        public void a() {
            spin.tappxAd.loadAd();
            spin.tappxAd.show();
            spin.interstitialAd.loadAd();
            // The button is made visible again on each path that dismisses the result dialog.
            spin.spinButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void b(Object item) {
            // After the last spin, the countdown and lock flag are set here as well; spinsLeft is
            // static and read through the instance.
            if (spin.spinsLeft == 0){
                spin.startCountdown();
                PrefsHelper.putBoolean(spin.getApplicationContext(),"lucky_timer",true);
            }
            // Items must be numeric strings. For example, item "50" with selectedValue 50 counts
            // as a win.
            int value = Integer.parseInt(String.valueOf(item));
            if (spin.selectedValue == value) {
                final Dialog dialog = new Dialog(spin);
                dialog.setContentView(R.layout.collect_coin_item);
                final Button collectBtn = dialog.findViewById(R.id.CollectCoidBuutoon);
                final TextView winTxt = dialog.findViewById(R.id.winTextView);
                final ImageView wonLottie = dialog.findViewById(R.id.wonLottieAnimation);
                final ImageView lossLottie = dialog.findViewById(R.id.lossLottieAnimation);
                // Win and loss share one layout, so the matching animation view is shown and the
                // other is hidden.
                if (wonLottie.getVisibility()==View.GONE){
                    wonLottie.setVisibility(View.VISIBLE);
                    lossLottie.setVisibility(View.GONE);
                }
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                // The dialog can now close only through its button handler.
                dialog.setCancelable(false);
                collectBtn.setText("Collect");
                try
                {
                    dialog.show();
                } catch (Exception e) {
                    // ignore failures to show the dialog
                }
                winTxt.setText("You are Lucky Winer & Win " + value + " Coin");
                // The wheel's value, which equals selectedValue here, becomes the coins credited
                // on Collect.
                collectBtn.setOnClickListener(new CollectClickListener(this,value,dialog));
            } else {
                final Dialog dialog = new Dialog(spin);
                dialog.setContentView(R.layout.collect_coin_item);
                final Button collectBtn = dialog.findViewById(R.id.CollectCoidBuutoon);
                final TextView winTxt = dialog.findViewById(R.id.winTextView);
                final ImageView wonLottie = dialog.findViewById(R.id.wonLottieAnimation);
                final ImageView lossLottie = dialog.findViewById(R.id.lossLottieAnimation);
                // This is the mirror of the win branch: the loss animation is shown and the win
                // animation is hidden.
                if (lossLottie.getVisibility()==View.GONE){
                    wonLottie.setVisibility(View.GONE);
                    lossLottie.setVisibility(View.VISIBLE);
                }
                try
                {
                    dialog.show();
                } catch (Exception e) {
                    // ignore failures to show the dialog
                }
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                collectBtn.setText("Try Again");
                try
                {
                    dialog.show();
                } catch (Exception e) {
                    // ignore failures to show the dialog
                }
                winTxt.setText(" Sorry Value Is Not Match");
                collectBtn.setOnClickListener(new RetryClickListener(this,dialog));
            }
            // Clearing every toggle and zeroing selectedValue forces a new pick, because the spin
            // button refuses a value of 0.
            CircularToggle toggle1 = spin.findViewById(R.id.choice_1);
            CircularToggle toggle2 = spin.findViewById(R.id.choice_a);
            CircularToggle toggle3 = spin.findViewById(R.id.choice_b);
            CircularToggle toggle4 = spin.findViewById(R.id.choice_c);
            CircularToggle toggle5 = spin.findViewById(R.id.choice_d);


            toggle1.setChecked(false);
            toggle2.setChecked(false);
            toggle3.setChecked(false);
            toggle4.setChecked(false);
            toggle5.setChecked(false);

            spin.selectedValue = 0;
        }
    }
