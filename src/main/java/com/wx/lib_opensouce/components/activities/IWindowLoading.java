package com.wx.lib_opensouce.components.activities;

import android.view.View;

import com.wx.lib_opensouce.components.view.Callback;

/**
 *增加全屏Loading
 */
public interface IWindowLoading {
    /**
     * 显示loading
     */
    void show();

    /**
     * 隐藏loading
     */
    void dismiss();

    /**
     * 设置回调
     *
     * @param callback callback
     */
    void setCallback(Callback callback);

    /**
     * 具体的Loading视图
     *
     * @return view
     */
    View getLoadingView();

    /**
     * 是否已经显示
     *
     * @return true 已经显示
     */
    boolean isStartLoading();
}
