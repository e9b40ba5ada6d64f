package com.mirinix.realcashplaygames.LoginActivity;

/**
 * Reports {@code true} to the listener whenever a result arrives.
 */
public class VoidCallbackAdapter implements com.tappx.a.m {

  public final com.tappx.a.k2.c listener;

  public VoidCallbackAdapter(com.tappx.a.k2.c listener) {
    this.listener = listener;
  }

  /**
   * The argument is ignored, so the listener always gets true, even when the result is null.
   */
  @Override
  public void a(Object aVoid) {
    listener.a(true);
  }
}
