/*
 * Holds two JSON arrays of ids, one for notifications and one for in-app messages, both starting
 * empty rather than null, and renders them in a labelled string whose label reads
 * OSOutcomeSourceBody.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import org.json.JSONArray;

public class OutcomeSourceBody {
    public JSONArray notificationIds;
    public JSONArray inAppMessagesIds;

    public OutcomeSourceBody() {
        this.inAppMessagesIds = new JSONArray();
        this.notificationIds = new JSONArray();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("OSOutcomeSourceBody{notificationIds=").append(this.notificationIds);
        sb.append(", inAppMessagesIds=").append(this.inAppMessagesIds);
        sb.append('}');
        return sb.toString();
    }
}
