package com.zalterix.miniprogrambox.applica;

import android.app.Application;
import android.content.Context;

import com.zalterix.miniprogrambox.network.NetWorkManager;
import com.zalterix.miniprogrambox.network.api.MiniBoxNetApi;
import com.wx.lib_opensouce.components.AppHook;

/**
 * The application: sets up AppHook, so the current activity can be looked up, and hands out the
 * backend service.
 */
public class MiniBoxApplication extends Application {

    private static MiniBoxApplication instance;

    /**
     * The application behind any context of this app.
     */
    public static MiniBoxApplication create(Context context) {
        return (MiniBoxApplication) context.getApplicationContext();
    }

    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    public static MiniBoxApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before any activity starts, so AppHook sees every activity's onCreate.
        AppHook.init(this);
    }

    public MiniBoxNetApi getMiniBoxNetwork() {
        return NetWorkManager.getInstent().getMiniBoxNetApi();
    }
}
