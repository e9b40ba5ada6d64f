// Stand-in for the sign-in SDK's result of an auth call.
package com.mirinix.realcashplaygames.LoginActivity;

public interface AuthResultData {
}
