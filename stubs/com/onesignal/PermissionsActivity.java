// Stand-in for the OneSignal push SDK's PermissionsActivity, an Activity of the SDK that the kept permission listeners belong to.
package com.onesignal;

import android.app.Activity;

public class PermissionsActivity extends Activity {
}
