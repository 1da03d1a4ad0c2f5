/*
 * Reads the signed-in user's id, name and icon from the shared preferences of the foreground
 * activity, which must be a BaseActivity or the cast throws. Each missing key reads as an empty
 * string.
 */
package com.zalterix.miniprogrambox.utils;

import android.text.TextUtils;

import com.zalterix.miniprogrambox.base.BaseActivity;
import com.wx.lib_opensouce.components.AppHook;

public class SpUtils {

    public static boolean getLoginState(){
        BaseActivity activity = (BaseActivity) AppHook.get().currentActivity();
        String userId = activity.mySharedPreferences.getString("userId", "");
        // A user counts as logged in only when userId is non-empty; the logout path in Tools
        // writes an empty string there.
        return !TextUtils.isEmpty(userId);
    }

    public static String getUserAvare(){
        BaseActivity activity = (BaseActivity) AppHook.get().currentActivity();
        String conver = activity.mySharedPreferences.getString("icon", "");

        return conver;
    }

    public static String getUserName(){
        BaseActivity activity = (BaseActivity) AppHook.get().currentActivity();
        String nickName = activity.mySharedPreferences.getString("nickName", "");

        return nickName;
    }

    public static String getUserId(){
        BaseActivity activity = (BaseActivity) AppHook.get().currentActivity();
        String userId = activity.mySharedPreferences.getString("userId", "");
        return userId;
    }
}
