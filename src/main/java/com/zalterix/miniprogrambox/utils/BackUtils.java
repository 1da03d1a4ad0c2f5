/*
 * Finishes the activity that AppHook.get().currentActivity() returns.
 */
package com.zalterix.miniprogrambox.utils;

import com.wx.lib_opensouce.components.AppHook;

public class BackUtils {

    public static void back(){
        AppHook.get().currentActivity().finish();
    }
}
