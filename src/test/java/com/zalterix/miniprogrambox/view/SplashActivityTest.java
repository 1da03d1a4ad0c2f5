/*
 * Drives the splash screen end to end under Robolectric through the AppHost helpers, checking each
 * path out of it: the countdown, the skip button, the update download, the update page, the
 * storage permission answers and a failed version check or download. Tests that change the
 * backend's announced version rely on the @After hook to reset it, and the one test that takes the
 * network offline restores it in a finally block. Every path checks where the splash hands control
 * next, either the captured next intent or, through follow, the activity that ends up started.
 */
package com.zalterix.miniprogrambox.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.utils.CustomAutoUpdateProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The backend is shared by the JVM: back to announcing the app's own version. */
    @After
    public void announceOwnVersion() throws Exception {
        AppHost.backend().announce(null, null);
    }

    @Test
    public void countsDownIntoMainActivity() throws Exception {
        Activity splash = AppHost.launchApp();
        assertTrue(splash instanceof SplashActivity);
        assertEquals("当前版本号:   v1.0", ((TextView) splash.findViewById(R.id.app_current_version)).getText().toString());
        TextView jump = splash.findViewById(R.id.btn_jump);
        List<String> shown = new ArrayList<>();
        Intent next = AppHost.waitFor(() -> {
            String text = jump.getText().toString();
            // Adds a label text only when it differs from the last one kept, so a label seen over
            // several polls is recorded once; for example, seeing 3, 3, 2 keeps [3, 2].
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) {
                shown.add(text);
            }
            return shadowOf(splash).getNextStartedActivity();
        }, 10000);
        String skip = splash.getString(R.string.skip);
        // Only the last four distinct labels are compared, so texts shown before the countdown do
        // not matter; shown must hold at least four entries, or subList throws.
        assertEquals(Arrays.asList(String.format(skip, 3), String.format(skip, 2), String.format(skip, 1), String.format(skip, 0)),
                shown.subList(shown.size() - 4, shown.size()));
        // Starting the captured intent proves it targets MainActivity, not just that some activity
        // was asked for.
        assertTrue(AppHost.start(next) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensMainActivityAtOnce() throws Exception {
        Activity splash = AppHost.launchApp();
        TextView jump = splash.findViewById(R.id.btn_jump);
        // Clicks only once the label reads the count of 3, so the skip lands after the countdown
        // has begun.
        AppHost.waitFor(() -> jump.getText().toString().equals(String.format(splash.getString(R.string.skip), 3)), 5000);
        jump.performClick();
        AppHost.idle(100);
        assertTrue(AppHost.start(shadowOf(splash).getNextStartedActivity()) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerApkIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Announcing 2.0 with no URL leads the splash to download a package; the page URL case
        // follows below.
        AppHost.backend().announce("2.0", null);
        Activity splash = AppHost.launchApp();
        // The first activity the splash starts is the installer, after the download.
        Intent install = AppHost.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAutoUpdateProgressDialog);
        assertEquals("v2.0", ((TextView) dialog.findViewById(R.id.app_version_name)).getText().toString());
        // The dialog stays on its last text of 100% after it is dismissed, which the next assert
        // checks.
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.autoupdate_percent)).getText().toString());
        assertFalse(dialog.isShowing());
        // Kept in the app's own folder, where other apps can't swap it before the installer reads it.
        assertTrue(new File(splash.getExternalFilesDir(null), "MiniProgramBox.apk").length() > 0);
        // No copy goes to the shared storage root; only the app's external files folder holds it.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "MiniProgramBox.apk").exists());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zalterix.miniprogrambox.fileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/MiniProgramBox.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The splash stays open while the installer is shown.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void newerVersionWithoutApkOpensItsUrl() throws Exception {
        String page = AppHost.backend().origin() + "/MiniProgramBox/download.php";
        AppHost.backend().announce("2.0", page);
        Activity splash = AppHost.launchApp();
        Intent open = AppHost.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 10000);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(page, open.getDataString());
        // Opening a page never shows the progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void asksForStorageAndGoesOnWhenGranted() throws Exception {
        Activity splash = AppHost.launchWithoutStorage();
        // The label shows no number yet, so the countdown has not started while the request is
        // open.
        assertEquals("跳过", ((TextView) splash.findViewById(R.id.btn_jump)).getText().toString());
        TedPermissionActivity ask = AppHost.answerStorageRequest(splash, true);
        assertTrue(ask.isFinishing());
        // Once storage is granted, the splash carries on and ends in MainActivity.
        assertTrue(AppHost.follow(splash, 10000) instanceof MainActivity);
    }

    @Test
    public void refusedStorageShowsTheMessageThenCountsDownIntoMainActivity() throws Exception {
        Activity splash = AppHost.launchWithoutStorage();
        TedPermissionActivity ask = AppHost.answerStorageRequest(splash, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message and its hint are joined by a blank line.
        assertEquals("如果拒绝权限，将不能更新应用\n\n请点击 [设置] > [权限]",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes; the positive one, clicked next, leads to the system
        // settings.
        assertEquals("关闭", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(1500);
        Intent settings = shadowOf(ask).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is the app-details page for the app's own package, e.g. "package:" +
        // package name.
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertTrue(ask.isFinishing());
        // Without storage there is no update to fetch: the splash goes on as with no new version.
        assertTrue(AppHost.follow(splash, 10000) instanceof MainActivity);
    }

    @Test
    public void failedVersionCheckStillCountsDownIntoMainActivity() throws Exception {
        // The finally block points the app back at the backend origin, so later tests in the same
        // JVM reach it again.
        AppHost.offline();
        try {
            assertTrue(AppHost.follow(AppHost.launchApp(), 10000) instanceof MainActivity);
        } finally {
            AppHost.network(AppHost.backend().origin());
        }
    }

    /** Launches with version 2.0 announced; the download fails, the dialog closes, the app goes on. */
    private static void failedDownloadGoesOnIntoMainActivity() throws Exception {
        // Callers must announce 2.0 first, so the splash tries a download that then fails.
        Activity splash = AppHost.launchApp();
        assertTrue(AppHost.follow(splash, 10000) instanceof MainActivity);
        // The progress dialog was created but closed again, and the failure is reported by toast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAutoUpdateProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.showedToast("更新下载失败"));
    }

    @Test
    public void refusedDownloadClosesTheDialogAndGoesOn() throws Exception {
        // A path the backend does not serve, so the download is refused.
        AppHost.backend().announce("2.0", AppHost.backend().origin() + "/missing-apk");
        failedDownloadGoesOnIntoMainActivity();
    }

    @Test
    public void unwritablePackageClosesTheDialogAndGoesOn() throws Exception {
        AppHost.backend().announce("2.0", null);
        // A folder stands where the package would be written.
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "MiniProgramBox.apk").mkdirs());
        failedDownloadGoesOnIntoMainActivity();
    }
}
