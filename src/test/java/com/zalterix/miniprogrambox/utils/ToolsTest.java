/*
 * Covers the static helpers of Tools: phone-number checks, conversion of second or millisecond
 * timestamps to dates, the current time in seconds, dip to px, and the version name. It also
 * covers the storage permission check on a running SettingActivity.
 */
package com.zalterix.miniprogrambox.utils;

import android.Manifest;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void plainConversions() {
        assertTrue(Tools.checkPhoneNumber("13800138000"));
        // A valid number has 11 digits and starts with 1. This case changes the first digit, and
        // the next one is only 10 digits long.
        assertFalse(Tools.checkPhoneNumber("23800138000"));
        assertFalse(Tools.checkPhoneNumber("1380013800"));
        assertEquals("2017-07-14", Tools.getTimeByLong("1500033600"));
        // The 10-digit seconds value and the 13-digit milliseconds value give the same date, and
        // input that is not a number comes back unchanged.
        assertEquals("2017-07-14", Tools.getTimeByLong("1500033600000"));
        assertEquals("soon", Tools.getTimeByLong("soon"));
        // getMpTime is in seconds, and the 2 s tolerance covers the clock moving between the two
        // reads.
        assertEquals(System.currentTimeMillis() / 1000, Tools.getMpTime(), 2);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The expected value is 10 dp times the display density, rounded.
        assertEquals(Math.round(10 * density), Tools.dipTopx(RuntimeEnvironment.getApplication(), 10));
        assertEquals("1.0", Tools.getAppVersionName(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void storagePermissionIsAskedForWhenMissing() throws Exception {
        SettingActivity settings = AppHost.start(SettingActivity.class, null);
        // Without the permission the check returns false and requests all three listed permissions
        // in one call.
        assertFalse(Tools.verifyStoragePermissions(settings));
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"}, shadowOf(settings).getLastRequestedPermission().requestedPermissions);
        // Granting write storage alone is enough for the check to pass.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(Tools.verifyStoragePermissions(settings));
    }
}
