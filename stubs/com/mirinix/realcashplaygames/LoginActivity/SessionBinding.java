// Stand-in for the custom tabs client: the connected TabsService and the browser component it runs in.
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.ComponentName;

public class SessionBinding {
    public final TabsService service;
    public final ComponentName componentName;

    public SessionBinding(TabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
