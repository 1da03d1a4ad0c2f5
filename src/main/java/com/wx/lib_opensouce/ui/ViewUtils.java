package com.wx.lib_opensouce.ui;

import android.view.View;

/**
 * View 工具
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * 设置View的可见性，view为null时什么也不做
     *
     * @param view       view，可为null
     * @param visibility View.VISIBLE / View.INVISIBLE / View.GONE
     */
    public static void checkAndSetViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
