/*
 * Binds to a custom-tabs browser service and, once connected, opens a session and preloads or
 * launches a URL. onServiceConnected wraps the binder, warms the browser up and registers a
 * SessionCallback. If a session is created, it hints the URL and may send a VIEW intent tied to
 * that session. The URL and launch flag come from the concrete subclass, which must also be a
 * LaunchRequest.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public abstract class CustomTabsConnection
        implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        SessionBinding binding = new SessionBinding(TabsService.Stub.asInterface(service), name) {
        };
        // Throws ClassCastException if the subclass is not a LaunchRequest; its url and launchNow
        // fields drive everything below.
        LaunchRequest launchRequest = (LaunchRequest)this;
        try {
            // A failed warmup is ignored and session setup still goes ahead.
            binding.service.warmup(0L);
        } catch (RemoteException e) {
        }
        SessionCallback sessionCallback = new SessionCallback(binding);
        CustomTabsSession session;
        // A session exists only if the service accepted the new callback.
        try {
            if (binding.service.newSession(sessionCallback)) {
                session = new CustomTabsSession(binding.service, sessionCallback, binding.componentName);
            } else {
                session = null;
            }
        } catch (RemoteException e) {
            session = null;
        }
        // Without a session nothing is preloaded or launched.
        if (session != null) {
            Uri url = Uri.parse(launchRequest.url);

            try {
                // A RemoteException from the preload hint is swallowed so the launch below still
                // runs.
                session.service.mayLaunchUrl(session.callback, url, null, null);
            } catch (RemoteException e) {
            }
            if (launchRequest.launchNow) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Pinning the package sends the intent to the browser this connection is bound to
                // rather than any VIEW handler.
                intent.setPackage(session.componentName.getPackageName());
                Bundle bundle = new Bundle();
                // Passing the session binder lets the browser attach the opened tab to the session
                // created above.
                bundle.putBinder("android.support.customtabs.extra.SESSION", session.callback.asBinder());
                intent.putExtras(bundle);
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setData(url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Needs AppContext.activity to be set before the service connects, or this throws
                // NullPointerException.
                AppContext.activity.startActivity(intent, null);
            }
        }
    }
}
