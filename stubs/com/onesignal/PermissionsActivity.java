// Stand-in for the OneSignal push SDK's PermissionsActivity: the activity the manifest declares.
package com.onesignal;

import android.app.Activity;

public class PermissionsActivity extends Activity {
}
