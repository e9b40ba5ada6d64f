// Stand-in for the push SDK's animation callbacks: CompletionListener hears that an animation ended.
package com.mirinix.realcashplaygames.LoginActivity;

public interface AnimationCallbacks {

    interface CompletionListener {
        void onComplete();
    }
}
