// Stand-in for the push SDK's change observable: every observer added hears notifyChange(state)
// through its public one-argument method named by method, on the main thread if fireOnMainThread.
package com.mirinix.realcashplaygames.LoginActivity;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ChangeObservable<O, S> {
    public final String method;
    public final boolean fireOnMainThread;
    public final List<O> observers = new ArrayList<>();

    public ChangeObservable(String method, boolean fireOnMainThread) {
        this.method = method;
        this.fireOnMainThread = fireOnMainThread;
    }

    public void addObserver(O observer) {
        observers.add(observer);
    }

    public void notifyChange(final S state) {
        for (final O observer : observers) {
            if (fireOnMainThread)
                new Handler(Looper.getMainLooper()).post(() -> call(observer, state));
            else
                call(observer, state);
        }
    }

    private void call(Object observer, S state) {
        for (Method m : observer.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isInstance(state)) {
                try {
                    m.setAccessible(true);
                    m.invoke(observer, state);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
