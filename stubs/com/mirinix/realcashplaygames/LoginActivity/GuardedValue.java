// Stand-in for the SDK's value that LockHolder keeps under its shared lock; LockHolder uses no member of it.
package com.mirinix.realcashplaygames.LoginActivity;

public class GuardedValue {
}
