/*
 * A Dialog with the given theme whose only content is the passed RotateLoading. The view is laid
 * out at wrap_content, so it measures to its own default size.
 */
package com.wx.lib_opensouce.components.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 以主题显示一个RotateLoading的对话框
 */
public class ThemeProgressDialog extends Dialog {

    /**
     * @param context     context
     * @param themeResId  对话框主题
     * @param loadingView 对话框的内容，按自身大小显示
     */
    public ThemeProgressDialog(Context context, int themeResId, RotateLoading loadingView) {
        super(context, themeResId);
        setContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
