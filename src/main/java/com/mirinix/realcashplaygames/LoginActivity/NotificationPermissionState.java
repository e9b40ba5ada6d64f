/*
 * Tracks whether the app's notifications are enabled and tells observers when that flag changes.
 * refresh asks the system and notifies only when the answer differs from the stored flag; toJSON
 * exposes the flag under "enabled".
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

import org.json.JSONObject;

public class NotificationPermissionState implements Cloneable {

    public ChangeObservable<Object, NotificationPermissionState> stateChanges = new ChangeObservable<>("changed", false);

    public boolean accepted;

    /**
     * From the sync service, restores the saved flag, false if absent, and notifies no one;
     * otherwise refresh starts from false and notifies if notifications are on.
     */
    public NotificationPermissionState(boolean fromSyncService) {
        if (fromSyncService)
            accepted = SharedPrefs.getBool(SharedPrefs.defaultPrefs, "ONESIGNAL_ACCEPTED_NOTIFICATION_LAST", false);
        else
            refresh();
    }

    public void refresh() {
        Context appContext = PushSdk.appContext;
        boolean changed = false;
        boolean newAccepted = NotificationAccess.areNotificationsEnabled();

        if (accepted != newAccepted) {
            changed = true;
            this.accepted = newAccepted;
        }

        if (changed)
            stateChanges.notifyChange(this);
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();

        try {
            json.put("enabled", accepted);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        return json;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public String toString() {
        return toJSON().toString();
    }
}
