// Stand-in for the browser's custom tabs service interface that CustomTabsConnection binds to: a
// service in this process extends Stub, and Stub.asInterface gives it back from its binder.
package com.mirinix.realcashplaygames.LoginActivity;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public interface TabsService {

    boolean warmup(long flags) throws RemoteException;

    boolean newSession(SessionCallback callback) throws RemoteException;

    boolean mayLaunchUrl(SessionCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles)
            throws RemoteException;

    abstract class Stub extends Binder implements TabsService {

        public static TabsService asInterface(IBinder binder) {
            return (TabsService) binder;
        }
    }
}
