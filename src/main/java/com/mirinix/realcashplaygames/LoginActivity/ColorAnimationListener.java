/*
 * Paints the held view's background with each color value its animator produces, so a running
 * color animation shows as a changing background.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.animation.ValueAnimator;
import android.view.View;

public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ColorAnimationListener(View view) { this.view = view; }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, such as those from ValueAnimator.ofArgb; any
        // other value type makes this cast throw ClassCastException.
        int animatedValue = (Integer) animation.getAnimatedValue();
        view.setBackgroundColor(animatedValue);
    }
}
