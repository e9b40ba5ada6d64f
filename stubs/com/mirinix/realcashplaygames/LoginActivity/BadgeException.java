// Stand-in for the badge library's exception, the failure a BadgeProvider's executeBadge reports.
package com.mirinix.realcashplaygames.LoginActivity;

public class BadgeException extends Exception {
}
