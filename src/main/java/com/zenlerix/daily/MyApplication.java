/*
 * Keeps one Application-wide instance and a Volley request queue that is created on first use.
 * Every request added is tagged with TAG, so they can be cancelled together with the queue's
 * cancelAll.
 */
package com.zenlerix.daily;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application{

    public RequestQueue requestQueue;
    public static MyApplication instance;
    public static final String TAG = MyApplication.class.getSimpleName();

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized MyApplication getInstance(){
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request){
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The application context is used so the queue does not hold on to any activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
