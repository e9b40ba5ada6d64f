/*
 * Forwards an animator's end event: the host is handed to AnimationHost.finishAnimation, then an
 * optional completion callback is notified.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {

    public final AnimationHost host;
    public final AnimationCallbacks.CompletionListener callback;

    public AnimationEndListener(AnimationHost host, AnimationCallbacks.CompletionListener callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Host cleanup always runs first; the callback, which may be null, runs only after it.
        AnimationHost.finishAnimation(host);

        if (callback != null) {
            callback.onComplete();
        }
    }
}
