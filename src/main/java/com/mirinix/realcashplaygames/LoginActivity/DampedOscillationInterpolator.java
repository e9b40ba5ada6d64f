/*
 * Maps animation progress onto a damped cosine curve that oscillates around 1 with shrinking
 * amplitude.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {

    public double decay = 1.0;
    public double frequency = 10.0;

    public DampedOscillationInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    /**
     * Input 0 gives 0; with decay 1 and frequency 10, input 1 gives about 1.31, an overshoot.
     */
    @Override
    public float getInterpolation(float input) {
        // 1 - e^(-t / decay) * cos(frequency * t)
        return (float) (Math.pow(Math.E, (-1.0 * input / decay)) * -1
                * Math.cos(frequency * input) + 1.0);
    }
}
