package com.zalterix.miniprogrambox.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;

import com.zalterix.miniprogrambox.R;
import com.wx.lib_opensouce.components.view.RotateLoading;
import com.wx.lib_opensouce.components.view.ThemeProgressDialog;
import com.wx.lib_opensouce.converter.TextUtils;

/**
 * Holds one shared loading dialog and one shared ProgressDialog; each is built on show for the
 * Context passed, and reused while that Context asks again.
 */
public class ProgressDialogUtils {
    private static ThemeProgressDialog themeProgressDialog;
    private static RotateLoading windowLoading;
    private static ProgressDialog mProgressDialog;
    public static void showDialog(Context _context) {
        try {
            // The dialog is reused while the same Context asks again, and built anew for another
            // one: a dialog left by an ended activity has no window to show in.
            if (themeProgressDialog == null || ((ContextWrapper) themeProgressDialog.getContext()).getBaseContext() != _context) {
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

    public static void showProgress(final Context mContext, String title, String message, int style) {
        // Like the theme dialog, this one is built anew for another Context, so style applies only
        // when it is built; a style of 0 or less uses the default theme.
        if (mProgressDialog == null || ((ContextWrapper) mProgressDialog.getContext()).getBaseContext() != mContext) {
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
        if (!TextUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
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
