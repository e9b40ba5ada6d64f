// Stand-in for the push SDK's custom tab request: the connection it binds with, the URL to prefetch
// and whether to open it as soon as the browser connects.
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.ComponentName;

public class LaunchRequest extends CustomTabsConnection {
    public final String url;
    public final boolean launchNow;

    public LaunchRequest(String url, boolean launchNow) {
        this.url = url;
        this.launchNow = launchNow;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
