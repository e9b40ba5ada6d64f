package com.zenlerix.daily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The host's part: the backend stand-in on a free port, MyApplication's Volley queue pointed at it. */
public class AppHost {

    public static BackendServer connect() throws Exception {
        BackendServer server = new BackendServer();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String base = server.baseUrl();
        app.requestQueue = Volley.newRequestQueue(app, new HurlStack(
                url -> url.replaceFirst("^https://(backend|api)\\.example", base)));
        return server;
    }

    /** Runs the main looper until the condition holds: the server answers on Volley's own threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the screen that this one started last, as the system would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Every text shown under the view, one a line. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
