/*
 * Static helpers for screen sizes, package data, storage permission, a sign-out message dialog,
 * phone number checks, timestamps and opening the privacy page. Several act on whatever activity
 * AppHook reports as current, so they must run while one is in front.
 */
package com.zalterix.miniprogrambox.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.zalterix.miniprogrambox.base.BaseActivity;
import com.wx.lib_opensouce.components.AppHook;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param context 上下文
     * @param dipValue dip或dp值
     * @return px值
     */
    public static int dipTopx(final Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 is 27.5, plus 0.5 is 28, which truncates to 28.
        return (int) (dipValue * scale + 0.5F);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi.versionName;
    }

    /**
     * Returns null when the package lookup throws; getAppVersionName reads versionName straight
     * from the result.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return packageInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Request code 1 lets the activity's onRequestPermissionsResult tell this request apart; all
     * three permissions are asked in one batch, though only write access is checked first.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"};
    /**
     * 检查是否有权限，没有则申请
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission    检查是否有权限
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            //申请权限
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            // False means the system prompt was just shown; the answer arrives later through the
            // activity's permission callback, so callers must try again then.
            return false;
        }
        return true;
    }
    /**
     * 弹出提示框，消息含“退出登录”时清除用户信息并关闭当前页面
     */
    public static void ShowUnDialog(final String msg) {

        // The dialog belongs to the activity in front when this is called, while its button acts
        // on whatever activity is in front when pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppHook.get().currentActivity());
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the stored user fields and the local records only when the message
                // contains the logout text; getLoginState then reports logged out.
                if(msg.contains("退出登录")){
                    BaseActivity activity = (BaseActivity) AppHook.get().currentActivity();
                    SharedPreferences.Editor editor = activity.mySharedPreferences.edit();
                    editor.putString("userId", "");
                    editor.putString("nickName", "");
                    editor.putString("icon", "");
                    editor.putString("openId", "");
                    // commit writes synchronously, so the cleared fields are stored before the
                    // activity is finished.
                    editor.commit();
                    MiniBoxDataHelper.getInstance(AppHook.getApp()).clearAllData();
                    AppHook.get().finishActivity();
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 验证手机号码是否符合规则
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        //1--->11位手机号合法
        Pattern patternPhoneNumber = Pattern.compile("^1[0-9]{10}$");
        // matches() needs the whole string to fit: 12345678901 passes, while ten digits or a
        // leading +86 fail.
        Matcher matcherPhoneNumber = patternPhoneNumber.matcher(phoneNumber);
        return  matcherPhoneNumber.matches();
    }

    /**
     * 获取当前时间戳（秒）
     */
    public static int getMpTime(){
       // Seconds since the epoch; FocusModel stores it as the time of a local favourite.
       return (int) (System.currentTimeMillis()/1000);
    }

    public static String getTimeByLong(String time){
        try {
            // A 10-digit value is taken as seconds and padded to milliseconds, so 1500000000
            // becomes 1500000000000; other lengths are read as milliseconds as given.
            if(time.length()==10){
                time+="000";
            }
            // The date is formatted in the device's default time zone, so one instant can print as
            // different days on different devices.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Long l = Long.valueOf(time);
            Date date = new Date(l);
            return format.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        // On a parse failure the input comes back, already padded with 000 if it had 10
        // characters.
        return time;
    }

    public static void jumpToDeal(){
        Uri uri = Uri.parse("https://privacy.example/MiniProgramBox/common/privacy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for the page.
        AppHook.get().currentActivity().startActivity(intent);
    }
}
