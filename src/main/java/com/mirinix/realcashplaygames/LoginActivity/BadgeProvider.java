package com.mirinix.realcashplaygames.LoginActivity;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * Each implementation lists the launchers it supports and applies a badge count to one component.
 * Failures surface as ShortcutBadgeException.
 */
public interface BadgeProvider {
    public List<String> getSupportedLaunchers();
    public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
}
