/*
 * Static helpers for an Activity's window: one shared Toast reused for every message, swipe-back
 * setup, inserting an action bar layout at the top of the window's content column, window
 * brightness, and reads of the fullscreen flag and display rotation. The Toast is built once when
 * the class initializes, through AppHook.getApp(), so the first use of any helper here depends on
 * that call succeeding. ofToast and closeToast act on that same Toast object. The other helpers
 * take the Activity on each call and keep no state between calls.
 */
package com.wx.lib_opensouce.components.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wx.lib_opensouce.R;
import com.wx.lib_opensouce.components.AppHook;
import com.wx.lib_opensouce.ui.swipeback.SwipeConfiguration;
import com.wx.lib_opensouce.ui.swipeback.SwipePanelLayout;

/**
 * Activity 助手
 */
public final class ActivityHelper {
    /**
     * 空白Toast
     */
    private static final Toast EMPTY_TOAST = Toast.makeText(AppHook.getApp(), R.string.empty_string, Toast.LENGTH_SHORT);

    /**
     * Holds static helpers only, so no instance is ever made.
     */
    private ActivityHelper() {
    }

    /**
     * 打开一个Toast
     * 复用同一个吐司，替换内容并显示
     *
     * @param text 内容
     * @return Toast
     */
    public static Toast ofToast(String text) {
        // Every call reuses the single Toast and only swaps its text. The returned object is
        // therefore the one that closeToast cancels.
        EMPTY_TOAST.setText(text);
        EMPTY_TOAST.show();
        return EMPTY_TOAST;
    }

    /**
     * 关闭最近一次的吐司
     *
     * @return Toast
     */
    public static Toast closeToast() {
        // Cancels the shared Toast, whatever text it was last given.
        EMPTY_TOAST.cancel();
        return EMPTY_TOAST;
    }

    /**
     * 帮助 Activity 支持滑动返回
     *
     * @param activity     activity
     * @param swipePosition 支持滑动返回的方向
     * @param edgeAll      是否支持所有位置滑动
     */
    @SuppressWarnings("unused")
    public static void helpActivitySwipeBack(@NonNull Activity activity, @SwipeConfiguration.SwipePosition int swipePosition, boolean edgeAll) {
        // 窗口背景设为透明
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // When edgeAll is true the edge size is 1.0f, otherwise 0.18f. The swipe direction passes
        // through unchanged.
        SwipeConfiguration configuration = new SwipeConfiguration.Builder()
                .position(swipePosition)
                .edgeSize(edgeAll ? 1.0f : 0.18f)
                .build();
        // The Activity is handed to SwipePanelLayout together with the configuration built above.
        SwipePanelLayout.attachToActivity(activity, configuration);
    }

    /**
     * 帮助{@link Activity}设置一个ActionBar
     *
     * @param activity    activity
     * @param actionBarId actionbar资源id
     */
    public static void helpActivitySupportActionbar(Activity activity, @LayoutRes int actionBarId) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The first child is checked first. If it is not a LinearLayout, children from index 1
        // onward are scanned, and the last LinearLayout found wins. With a single child, or when
        // no LinearLayout is found, an UnsupportedOperationException is thrown.
        View v = decorView.getChildAt(0);
        int childCount = decorView.getChildCount();
        LinearLayout WXVIewContainer;
        if (v instanceof LinearLayout) {
            WXVIewContainer = (LinearLayout) v;
        } else {
            if (childCount > 1) {
                WXVIewContainer = null;
                for (int i = 1; i < childCount; i++) {
                    final View tmp = decorView.getChildAt(i);
                    if (tmp instanceof LinearLayout) {
                        WXVIewContainer = (LinearLayout) tmp;
                    }
                }
                if (WXVIewContainer == null) throw new UnsupportedOperationException("Unsupport this mode in current theme ");
            } else {
                throw new UnsupportedOperationException("Unsupport this mode in current theme ");
            }
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The bar is inflated against the container without attaching, so its layout params suit a
        // LinearLayout. addView at index 0 then places it above the existing content.
        View actionBar = inflater.inflate(actionBarId, WXVIewContainer, false);
        WXVIewContainer.addView(actionBar, 0);
    }

    /**
     * 设置Activity窗口亮度
     *
     * @param activity activity
     * @param brightness 亮度
     */
    public static void setWindowBrightness(Activity activity, float brightness) {
        // Clamps the value into 1..255 before scaling. For example 0.5 becomes 1, 300 becomes 300
        // % 255 = 45, and 510 gives 0 and so becomes 255. An in-range value such as 128 is left as
        // is and ends up as 128/255f, about 0.502.
        if (brightness < 1) {
            brightness = 1;
        } else if (brightness > 255) {
            brightness = brightness % 255;
            if (brightness == 0) brightness = 255;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0 到1
        lp.screenBrightness = brightness / 255f;
        window.setAttributes(lp);
    }

    /**
     * {@link android.app.Activity}是否显示状态栏（非全屏）。<p>
     * true: WindowManager.LayoutParams.FLAG_FULLSCREEN此标志未被置位  false：全屏模式
     *
     * @param activity activity
     * @return true 不是全屏
     */
    public static boolean hasStatusBar(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The result is true only when the FLAG_FULLSCREEN bit is clear in the window's flags.
        return (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * 是否为横屏模式 （向右横屏）
     * true向右横屏  false竖屏
     *
     * @param activity activity
     * @return true 横屏 false 不是横屏
     */
    public static boolean isLandscapeMode(@NonNull Activity activity) {
        // Only ROTATION_90 counts as landscape here. ROTATION_270, like any other rotation,
        // returns false.
        return activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90;
    }
}
