package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;

/**
 * The base of every screen. The screens use only Activity's own members.
 */
public class BaseActivity extends Activity {
}
