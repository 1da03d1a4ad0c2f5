/*
 * Keeps the Application and a list of live Activities, which the lifecycle callbacks below
 * maintain: each created or resumed activity is moved to the end of the list, and each destroyed
 * one is removed. The last element is therefore the current activity. getApp and get return null
 * until init has run.
 */
package com.wx.lib_opensouce.components;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用钩子：持有Application，并跟踪存活的Activity
 * 最近创建或恢复的Activity为当前Activity，在它的onCreate中即已是当前
 */
public final class AppHook implements Application.ActivityLifecycleCallbacks {
    /**
     * Both stay null until init runs; nothing else assigns them.
     */
    private static Application sApp;
    private static AppHook sHook;

    /**
     * 存活的Activity，最后一个为当前Activity
     */
    private final List<Activity> mActivities = new ArrayList<>();

    /**
     * Private, so init is the only place an instance is made.
     */
    private AppHook() {
    }

    /**
     * 在Application.onCreate中调用，之后创建的Activity都会被跟踪
     *
     * @param app application
     */
    public static void init(Application app) {
        sApp = app;
        sHook = new AppHook();
        app.registerActivityLifecycleCallbacks(sHook);
    }

    public static Application getApp() {
        return sApp;
    }

    public static AppHook get() {
        return sHook;
    }

    /**
     * 当前Activity
     *
     * @return 最近创建或恢复且未销毁的Activity，没有则为null
     */
    public Activity currentActivity() {
        // Example: A is created, then B, giving [A, B]; when A is resumed again the list becomes
        // [B, A], so A is current.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * 指定类的存活Activity
     *
     * @param cls Activity的类
     * @return 该类最近的存活实例，没有则为null
     */
    public Activity getActivity(Class<? extends Activity> cls) {
        // Scanning from the end returns the most recently created or resumed instance. The == test
        // on the class matches only that exact class, not subclasses.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭当前Activity
     */
    public void finishActivity() {
        // finish only requests the close; the activity stays in the list until onActivityDestroyed
        // removes it.
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 置为当前Activity
     */
    private void moveToTop(Activity activity) {
        // Removing first keeps each activity in the list at most once; removing an activity that
        // is not listed changes nothing.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming an activity from the back stack makes it current again without adding a
        // duplicate.
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only destruction removes an entry; paused or stopped activities stay tracked.
        mActivities.remove(activity);
    }
}
