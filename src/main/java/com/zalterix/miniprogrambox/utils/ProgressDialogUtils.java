package com.zalterix.miniprogrambox.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.zalterix.miniprogrambox.R;
import com.wx.lib_opensouce.components.view.RotateLoading;
import com.wx.lib_opensouce.components.view.ThemeProgressDialog;
import com.wx.lib_opensouce.converter.TextUtils;

/**
 * Holds one shared loading dialog and one shared ProgressDialog; each is built on first show and
 * tied to the Context passed at that time.
 */
public class ProgressDialogUtils {
    private static ThemeProgressDialog themeProgressDialog;
    private static RotateLoading windowLoading;
    private static ProgressDialog mProgressDialog;
    public static void showDialog(Context _context) {
        try {
            // The dialog is built only once; later calls reuse it even if a different Context is
            // passed, until dismissDialog clears it.
            if (themeProgressDialog == null) {
                windowLoading = new RotateLoading(_context);
                windowLoading.setLoadingColor(_context.getResources().getColor(R.color.colorAccent));
                themeProgressDialog = new ThemeProgressDialog(_context, R.style.CustomProgressDialog, windowLoading);
                themeProgressDialog.setCanceledOnTouchOutside(false);
            }
            themeProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog() {
        if (themeProgressDialog != null && themeProgressDialog.isShowing()) {
            // The spinner is dismissed before the dialog, and the field is then nulled so the next
            // showDialog builds a fresh dialog for the new Context.
            windowLoading.dismiss();
            themeProgressDialog.dismiss();
            themeProgressDialog = null;
        }
    }

    public static void showProgress(final Context mContext, String ss, String message, int style) {
        // Unlike the theme dialog, this one is never nulled, so style and Context apply only on
        // the first call; a style of 0 or less uses the default theme.
        if (mProgressDialog == null) {
            if (style > 0) {
                mProgressDialog = new ProgressDialog(mContext, style);
            } else {
                mProgressDialog = new ProgressDialog(mContext);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        // The title is only overwritten when non-empty, so an empty title keeps whatever an
        // earlier call set.
        if (!TextUtils.isEmpty(ss)) {
            mProgressDialog.setTitle(ss);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();

    }

    public static void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
