/*
 * Runs the app's start against the local backend from AppHost: builds SplashActivity, lets four
 * seconds of main-looper time pass, then prints the texts of whichever screen followed, or those
 * of the splash's no-internet dialog when no screen was started.
 */
package com.zenlerix.daily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/** The start: MyApplication and SplashActivity in their host, 4 s let pass; prints the screen that opens. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        BackendServer server = AppHost.connect();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs every main-thread task due within four seconds of virtual time, so any delayed
        // hand-off from the splash has fired before AppHost.next is asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity screen = AppHost.next(splash);
        // A null from AppHost.next is read as "no next screen", and the splash's noInternetDialog
        // is printed instead.
        if (screen == null) {
            System.out.println("Screen: no-internet dialog\n" + AppHost.texts(splash.noInternetDialog.getWindow().getDecorView()));
        } else {
            System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n"
                    + AppHost.texts(screen.getWindow().getDecorView()));
        }
        server.stop();
    }
}
