/*
 * Runs a computation on the source, stores its result back in the source's own field, then counts
 * down the latch so a waiting thread can continue.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.util.concurrent.CountDownLatch;

public class ComputeAndSignalTask implements Runnable {
    public final com.tappx.a.q0.b.a.a_2 source;
    public final CountDownLatch doneLatch;
    public ComputeAndSignalTask(com.tappx.a.q0.b.a.a_2 source, CountDownLatch doneLatch) {
        this.source = source;
        this.doneLatch = doneLatch;

    }
    @Override
    public void run() {
        source.a = source.a();
        doneLatch.countDown();
    }
}
