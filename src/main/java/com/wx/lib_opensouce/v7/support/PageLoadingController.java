/*
 * Four footer states: loading, none, error, and last page shown.
 */
package com.wx.lib_opensouce.v7.support;

public interface PageLoadingController {

    void onPageLoading();

    void onNonePageLoading();

    void onErrorPageLoading();

    void onLastPageAttached();
}
