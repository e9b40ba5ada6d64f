package com.zenlerix.daily;

import android.app.Application;

import com.mirinix.realcashplaygames.LoginActivity.eg;
import com.mirinix.realcashplaygames.LoginActivity.fg;
import com.mirinix.realcashplaygames.LoginActivity.zg;

public class MyApplication extends Application{

    public fg requestQueue;
    public static MyApplication instance;
    public static final String TAG = MyApplication.class.getSimpleName();

    /**
     * instance is set only in onCreate, so this returns null before the Application is created.
     */
    public static synchronized MyApplication getInstance(){
        return instance;
    }

    public <T> void addToRequestQueue(eg<T> request){
        request.k(TAG);
        getRequestQueue().a(request);
    }

    /**
     * Created on first use with the application context, not an Activity context.
     */
    public fg getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = zg.a(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
