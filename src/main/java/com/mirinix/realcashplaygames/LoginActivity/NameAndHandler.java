/*
 * Plain holder that pairs a label string with a TargetHandler; both fields are public and can be
 * reassigned.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class NameAndHandler {
    public String label;
    public TargetHandler target;

    public NameAndHandler(String label, TargetHandler target) {
        this.label = label;
        this.target = target;
    }
}
