/*
 * Pairs a before and after notification permission state and renders them as JSON text.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import org.json.JSONObject;

public class StateTransition {

    public NotificationPermissionState from;
    public NotificationPermissionState to;

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        // A null state or failing toJSON is printed and caught, leaving later keys absent.
        try {
            object.put("from", from.toJSON());
            object.put("to", to.toJSON());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return object.toString();
    }
}
