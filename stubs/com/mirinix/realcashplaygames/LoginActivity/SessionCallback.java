// Stand-in for the custom tabs session callback: the binder that stands for one session of a
// SessionBinding, given to the browser with the launch intent.
package com.mirinix.realcashplaygames.LoginActivity;

import android.os.Binder;
import android.os.IBinder;

public class SessionCallback extends Binder {
    public final SessionBinding binding;

    public SessionCallback(SessionBinding binding) {
        this.binding = binding;
    }

    public IBinder asBinder() {
        return this;
    }
}
