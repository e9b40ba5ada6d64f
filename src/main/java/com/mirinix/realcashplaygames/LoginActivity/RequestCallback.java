/*
 * Reports a request's outcome: the response on success, or status code, response and error on
 * failure.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public interface RequestCallback {

    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
