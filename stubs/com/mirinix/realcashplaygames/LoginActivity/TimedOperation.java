// Stand-in for the push SDK's operation that a timeout may end: finish(boolean) completes it with that
// outcome; TimeoutCallback is what its TimeoutRunnable holds to reach it.
package com.mirinix.realcashplaygames.LoginActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class TimedOperation {
    public final AtomicBoolean completed = new AtomicBoolean();
    public boolean outcome;

    public void finish(boolean outcome) {
        completed.set(true);
        this.outcome = outcome;
    }

    public static class TimeoutCallback {
        public final TimedOperation outer;

        public TimeoutCallback(TimedOperation outer) {
            this.outer = outer;
        }
    }
}
