/*
 * Contract for a fragment: first-shown-to-user callback and its state controller.
 */
package com.wx.lib_opensouce.v4;

import com.wx.lib_opensouce.ui.MultiStateLayout;

public interface FragmentApi {
    void onShowToUserFirst();
    MultiStateLayout.StateController getStateController();
}
