package com.mirinix.realcashplaygames.LoginActivity;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Each implementation lists the launchers it supports and applies a badge count to one component.
 * Failures surface as BadgeException.
 */
public interface BadgeProvider {
    public List<String> getSupportedLaunchers();
    public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws BadgeException;
}
