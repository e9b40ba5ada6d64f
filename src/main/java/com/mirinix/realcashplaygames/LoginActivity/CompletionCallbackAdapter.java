/*
 * Receives a callback that carries no result value and forwards it, ignoring the argument, as a
 * single call on the stored completion handler.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class CompletionCallbackAdapter implements com.tappx.a.h<Void> {
    public final com.tappx.a.m2.c completionHandler;

    public CompletionCallbackAdapter(com.tappx.a.m2.c completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    public void a(Void response) {
        completionHandler.a();
    }
}
