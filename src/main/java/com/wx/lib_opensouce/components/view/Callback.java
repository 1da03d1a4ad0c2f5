package com.wx.lib_opensouce.components.view;

/**
 * Loading视图的回调（见IWindowLoading.setCallback）
 */
public interface Callback {
}
