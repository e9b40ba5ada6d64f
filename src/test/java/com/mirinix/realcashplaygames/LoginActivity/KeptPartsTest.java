/*
 * Checks assorted helpers of this package under Robolectric: an interpolator, animation listeners,
 * an operation timeout, notification-permission state and texts, permission-dialog buttons, a
 * Custom Tabs connection, ad-library callbacks, a credential-link task and resource-id tables.
 * Each test builds its helper directly and drives it with recording fakes or real framework
 * objects. Static fields such as PushSdk.appContext, AppContext.activity and
 * PromptCallbacks.result are set or reset inside the test that relies on them.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.onesignal.PermissionsActivity;
import com.tappx.a.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class KeptPartsTest {

    /**
     * Fake Custom Tabs service. Each method logs its name, and the prefetch entry also logs the
     * URL, so tests can compare the exact call order; setting accept to false makes newSession
     * refuse.
     */
    static class Browser extends TabsService.Stub {
        final List<String> calls = new ArrayList<>();
        boolean accept = true;
        public boolean warmup(long f) { calls.add("warmup"); return true; }
        public boolean newSession(SessionCallback c) { calls.add("session"); return accept; }
        public boolean mayLaunchUrl(SessionCallback c, Uri u, Bundle e, List<Bundle> o) { calls.add("prefetch " + u); return true; }
    }

    // 19: 1 - e^(-t/decay) cos(frequency t)
    @Test
    public void interpolatorFollowsDampedCurve() {
        // Traced: with decay 1 and frequency 10 at t = 0.5, e^-0.5 = 0.60653 and cos 5 = 0.28366,
        // giving 1 − 0.17205 = 0.82795. At t = 1, cos 10 is negative, so the value overshoots to
        // 1.30868. The (0.5, 3) case at t = 0.25 gives 1 − 0.60653 × 0.73169 = 0.55621.
        DampedOscillationInterpolator i = new DampedOscillationInterpolator(1, 10);
        assertEquals(0f, i.getInterpolation(0f), 1e-6);
        assertEquals(0.82795f, i.getInterpolation(0.5f), 1e-4);
        assertEquals(1.30868f, i.getInterpolation(1f), 1e-4);
        assertEquals(0.55621f, new DampedOscillationInterpolator(0.5, 3).getInterpolation(0.25f), 1e-4);
    }

    // 20, 21: colours painted on the view; the host finished before the callback
    @Test
    public void animationListenersPaintAndFinish() {
        View view = new View(RuntimeEnvironment.getApplication());
        // setCurrentFraction runs the update listeners synchronously, so the background can be
        // read right after. The halfway colour is compared with the animator's own value rather
        // than a hand-computed blend.
        ValueAnimator colors = ValueAnimator.ofArgb(Color.RED, Color.BLUE);
        colors.addUpdateListener(new ColorAnimationListener(view));
        colors.setCurrentFraction(0.5f);
        assertEquals((int) (Integer) colors.getAnimatedValue(), ((ColorDrawable) view.getBackground()).getColor());
        colors.setCurrentFraction(1f);
        assertEquals(Color.BLUE, ((ColorDrawable) view.getBackground()).getColor());

        AnimationHost host = new AnimationHost();
        // The callback reads host.animationFinished at the moment it runs, so true here proves the
        // listener sets the flag before calling it. Idling 500 ms passes the 100 ms duration.
        boolean[] finishedAtCallback = {false};
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        anim.addListener(new AnimationEndListener(host, () -> finishedAtCallback[0] = host.animationFinished));
        anim.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(finishedAtCallback[0]);
        AnimationHost quiet = new AnimationHost();
        new AnimationEndListener(quiet, null).onAnimationEnd(anim);
        assertTrue(quiet.animationFinished);
    }

    // 22: an open operation times out with false; a completed one keeps its outcome
    @Test
    public void timeoutFinishesOnlyOpenOperation() {
        // Running the timeout on an unfinished operation completes it with false. On one already
        // finished with true, the outcome stays true.
        TimedOperation open = new TimedOperation();
        new TimeoutRunnable(new TimedOperation.TimeoutCallback(open)).run();
        assertTrue(open.completed.get());
        assertFalse(open.outcome);
        TimedOperation done = new TimedOperation();
        done.finish(true);
        new TimeoutRunnable(new TimedOperation.TimeoutCallback(done)).run();
        assertTrue(done.outcome);
    }

    // 23, 24: the enabled state from prefs or live, its change notice and the JSON/text
    @Test
    public void permissionStateAndOutcomeTexts() {
        Context app = RuntimeEnvironment.getApplication();
        PushSdk.appContext = app;
        // With true, the constructor takes the stored ONESIGNAL_ACCEPTED_NOTIFICATION_LAST value;
        // with false, further down, it reads the live enabled state from NotificationManager.
        app.getSharedPreferences(SharedPrefs.defaultPrefs, 0).edit().putBoolean("ONESIGNAL_ACCEPTED_NOTIFICATION_LAST", true).commit();
        assertTrue(new NotificationPermissionState(true).accepted);

        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        NotificationPermissionState state = new NotificationPermissionState(false);
        // The clone is taken while enabled is still true and does not follow later refreshes,
        // which is why the transition text reads from true to false.
        NotificationPermissionState before = (NotificationPermissionState) state.clone();
        List<Boolean> heard = new ArrayList<>();
        state.stateChanges.addObserver(new Object() {
            public void changed(NotificationPermissionState s) { heard.add(s.accepted); }
        });
        // The first refresh sees no change and notifies nobody. After notifications are disabled,
        // the second refresh notifies once with false, hence the list [false].
        state.refresh();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        state.refresh();
        assertEquals(List.of(false), heard);
        StateTransition t = new StateTransition();
        t.from = before;
        t.to = state;
        assertEquals("{\"from\":{\"enabled\":true},\"to\":{\"enabled\":false}}", t.toString());

        OutcomeSourceBody body = new OutcomeSourceBody();
        body.notificationIds.put("n1");
        assertEquals("OSOutcomeSource{directBody=OSOutcomeSourceBody{notificationIds=[\"n1\"], inAppMessagesIds=[]}, indirectBody=null}",
                new OutcomeSource(body, null).toString());
    }

    // 25: deny reports denied; settings opens the app's details screen and reports denied
    @Test
    public void permissionDialogButtons() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // result is cleared before each click, so each assertion proves that this click set it.
        PromptCallbacks.result = null;
        new PermissionDenyListener(activity).onClick(null, 0);
        assertEquals(PermissionPrompt.Result.PERMISSION_DENIED, PromptCallbacks.result);
        PromptCallbacks.result = null;
        // Settings starts the app's details screen for package com.zenlerix.daily and also marks
        // the prompt answered with PERMISSION_DENIED.
        new SettingsClickListener(activity).onClick(null, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.zenlerix.daily", started.getDataString());
        assertTrue(PromptCallbacks.answered);
        assertEquals(PermissionPrompt.Result.PERMISSION_DENIED, PromptCallbacks.result);
    }

    // 26: warm up, session, prefetch, launch when asked; nothing without a session
    @Test
    public void customTabsConnectPrefetchesAndLaunches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The browser launch is expected on this activity, so AppContext.activity is set before
        // onServiceConnected.
        AppContext.activity = activity;
        ComponentName browserName = new ComponentName("com.browser", "com.browser.Tabs");
        Browser browser = new Browser();
        // With launch set to true, the request warms up, opens a session and prefetches the URL.
        // It then starts ACTION_VIEW aimed at the browser's package, carrying the session binder
        // in the standard extra. With false, the same three calls happen but nothing is started.
        new LaunchRequest("https://example.com/offer", true).onServiceConnected(browserName, browser);
        assertEquals(List.of("warmup", "session", "prefetch https://example.com/offer"), browser.calls);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.browser", started.getPackage());
        assertEquals("https://example.com/offer", started.getDataString());
        assertNotNull(started.getExtras().getBinder("android.support.customtabs.extra.SESSION"));

        Browser later = new Browser();
        new LaunchRequest("https://example.com/b", false).onServiceConnected(browserName, later);
        assertEquals(List.of("warmup", "session", "prefetch https://example.com/b"), later.calls);
        Browser refusing = new Browser();
        refusing.accept = false;
        // When newSession returns false, nothing follows it. The final assertNull covers both this
        // request and the false one above, since the first launch was already taken from the
        // queue.
        new LaunchRequest("https://example.com/c", true).onServiceConnected(browserName, refusing);
        assertEquals(List.of("warmup", "session"), refusing.calls);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // 27: ETag recorded, new data or none reported; results forwarded; computed and stored before the signal
    @Test
    public void adSdkCallbacks() {
        List<String> log = new ArrayList<>();
        m2.c handler = new m2.c() {
            public void a(String data, Map<String, String> headers) { log.add("data " + data); }
            public void b() { log.add("none"); }
            public void a() { log.add("done"); }
        };
        m2 request = new m2();
        ResponseHandler responses = new ResponseHandler(request, handler);
        // A 200 answer records its ETag "e1" and passes the body "cfg" to the handler. A 304
        // without headers reports no data and leaves "e1" in place.
        responses.a(new l2(200, "cfg", Map.of("ETag", "e1")));
        assertEquals("e1", request.b.eTag);
        responses.a(new l2(304, null, Map.of()));
        assertEquals("e1", request.b.eTag);
        // The completion adapter makes the handler log "done", and the void adapter passes true
        // for a null result, so the log ends with "done" and "ok true".
        new CompletionCallbackAdapter(handler).a(null);
        new VoidCallbackAdapter(ok -> log.add("ok " + ok)).a(null);
        assertEquals(List.of("data cfg", "none", "done", "ok true"), log);

        q0.b.a.a_2 source = new q0.b.a.a_2() {
            public Object a() { return "value"; }
        };
        Object[] atSignal = {null};
        // The latch captures the source's stored value at the moment countDown runs, proving the
        // task computes and stores "value" before it signals.
        CountDownLatch latch = new CountDownLatch(1) {
            public void countDown() { atSignal[0] = source.a; super.countDown(); }
        };
        new ComputeAndSignalTask(source, latch).run();
        assertEquals("value", atSignal[0]);
        assertEquals(0, latch.getCount());
    }

    // 28: the call's features and its remote call, the result dispatch order, the name
    @Test
    public void linkCredentialTask() throws Exception {
        LinkCredentialTask task = new LinkCredentialTask(new CredentialData("google.com", "tok"));
        TaskApiCall<AuthApiClient, AuthResultData> call = task.createApiCall();
        // The call lists zze.zzf as its features unless featuresDisabled is set, and it does not
        // auto-resolve missing features.
        assertArrayEquals(new Object[] {zze.zzf}, call.zabt());
        assertFalse(call.shouldAutoResolveMissingFeatures());
        task.featuresDisabled = true;
        assertNull(task.createApiCall().zabt());
        // doExecute is not public, so reflection runs it; with a null client, the task is expected
        // to fail with SIGN_IN_REQUIRED.
        Method run = TaskApiCall.class.getDeclaredMethod("doExecute", Api.AnyClient.class, TaskCompletionSource.class);
        run.setAccessible(true);
        TaskCompletionSource<AuthResultData> source = new TaskCompletionSource<>();
        run.invoke(call, null, source);
        assertEquals(CommonStatusCodes.SIGN_IN_REQUIRED, ((ApiException) source.getTask().getException()).getStatusCode());

        List<String> log = new ArrayList<>();
        task.app = "app";
        task.userData = "user";
        task.tokenResponse = "token";
        task.userListener = (token, user) -> log.add(token + " " + user.app + " " + user.userData);
        task.resultCallback = (result, status) -> log.add(task.completed + " " + ((UserResult) result).user.userData);
        // dispatchResult first calls the user listener with the token and a user built from app
        // and userData. It then calls the result callback, by which time completed is already
        // true.
        task.dispatchResult();
        assertEquals(List.of("token app user", "true user"), log);
        assertEquals("linkFederatedCredential", task.getApiName());
    }

    // 29: spot values of each id table; ViewIds2's linked ids are the app's own
    @Test
    public void idTables() {
        // Each alias table must hold the same value as the table it mirrors. The last check
        // confirms that ViewIds2.btn_holder resolves to an entry named btn_holder in the running
        // app's resources.
        assertEquals(2131296304, ViewIds.action_bar);
        assertEquals(ViewIds.action_bar, ViewIds2.action_bar);
        assertEquals(2131296303, IdResources.action0);
        assertEquals(IdResources.action0, ViewIds2.action0);
        assertEquals(2131230727, DrawableIds.abc_ab_share_pack_mtrl_alpha);
        assertEquals(DrawableIds.abc_ab_share_pack_mtrl_alpha, DrawableRes.abc_ab_share_pack_mtrl_alpha);
        assertEquals(DrawableIds.abc_btn_colored_material, DrawableResources.abc_btn_colored_material);
        assertEquals(com.zenlerix.daily.R.id.btn_holder, ViewIds2.btn_holder);
        assertEquals(com.mirinix.realcashplaygames.R.id.email, ViewIds2.email);
        assertEquals("btn_holder", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(ViewIds2.btn_holder));
    }
}
