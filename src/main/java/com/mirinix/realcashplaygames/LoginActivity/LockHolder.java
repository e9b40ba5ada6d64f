/*
 * Pairs one shared static lock object with a per-instance GuardedValue reference.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class LockHolder {

    public static final Object lock = new Object();
    public GuardedValue holder;
}
