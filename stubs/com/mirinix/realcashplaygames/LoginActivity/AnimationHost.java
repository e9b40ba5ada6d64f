// Stand-in for the push SDK's animated in-app view, the host whose animation AnimationEndListener
// ends: finishAnimation marks that animation finished.
package com.mirinix.realcashplaygames.LoginActivity;

public class AnimationHost {
    public boolean animationFinished;

    public static void finishAnimation(AnimationHost host) {
        host.animationFinished = true;
    }
}
