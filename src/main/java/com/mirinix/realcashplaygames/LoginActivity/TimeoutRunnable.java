/*
 * Runs when a timed operation's wait ends and calls finish(false) on it, unless its completed flag
 * shows it already finished.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class TimeoutRunnable implements Runnable {
    public final TimedOperation.TimeoutCallback owner;

    public TimeoutRunnable(TimedOperation.TimeoutCallback callback) {
        this.owner = callback;
    }
    @Override
    public void run() {
        if (this.owner.outer.completed.get()) {
            return;
        }
        this.owner.outer.finish(false);
    }
}
