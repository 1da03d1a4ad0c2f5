/*
 * Drives the static show and hide calls of ProgressDialogUtils against Robolectric activities and
 * inspects the resulting dialogs through ShadowDialog. It covers the spinner dialog built by
 * showDialog and the titled dialog built by showProgress. It also covers what the next activity
 * gets after an activity that still held both dialogs is destroyed. ProgressDialogUtils keeps its
 * dialogs between calls, since dismissDialog and hideProgress take no argument, so each test
 * closes what it showed.
 */
package com.zalterix.miniprogrambox.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.wx.lib_opensouce.components.view.RotateLoading;
import com.wx.lib_opensouce.components.view.ThemeProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogUtilsTest {

    @Test
    public void loadingDialogShowsASpinnerAndIsBuiltAgainAfterDismiss() {
        // setup() runs the activity through to resumed, so a dialog can be shown on it.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgressDialogUtils.showDialog(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the dialog shown most recently, which is how the dialog built
        // inside showDialog is reached.
        assertTrue(first instanceof ThemeProgressDialog && first.isShowing());
        // The spinner is the first child of the dialog's content frame.
        assertTrue(((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0) instanceof RotateLoading);
        assertFalse(shadowOf(first).isCancelableOnTouchOutside());
        ProgressDialogUtils.dismissDialog();
        assertFalse(first.isShowing());
        ProgressDialogUtils.showDialog(activity);
        // After a dismiss, the next call builds a new dialog rather than reshowing the old one.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        ProgressDialogUtils.dismissDialog();
    }

    @Test
    public void progressDialogShowsTitleAndMessageUntilHidden() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgressDialogUtils.showProgress(activity, "更新", "下载中", 0);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("更新", shadowOf(dialog).getTitle().toString());
        assertEquals("下载中", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so only hideProgress closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        ProgressDialogUtils.hideProgress();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsLeftByAnEndedActivityAreBuiltAgainForTheNextOne() {
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ProgressDialogUtils.showDialog(first.get());
        // Cancelling closes the spinner without going through dismissDialog, so
        // ProgressDialogUtils still holds that dialog.
        ShadowDialog.getLatestDialog().cancel();
        ProgressDialogUtils.showProgress(first.get(), "更新", "下载中", 0);
        // Both held dialogs now belong to a destroyed activity.
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgressDialogUtils.showDialog(second);
        // A dialog's context wraps the activity, so its base context shows which activity the
        // dialog was built for. It must be the second activity, not the destroyed one, and the
        // same holds for the progress dialog below.
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ProgressDialogUtils.showProgress(second, "更新", "下载中", 0);
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ProgressDialogUtils.dismissDialog();
        ProgressDialogUtils.hideProgress();
    }
}
