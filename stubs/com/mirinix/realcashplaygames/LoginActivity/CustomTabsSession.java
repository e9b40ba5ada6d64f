// Stand-in for the custom tabs session: the service, the session's callback and the browser component.
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.ComponentName;

public class CustomTabsSession {
    public final TabsService service;
    public final SessionCallback callback;
    public final ComponentName componentName;

    public CustomTabsSession(TabsService service, SessionCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
