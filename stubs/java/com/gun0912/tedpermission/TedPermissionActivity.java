// Stand-in for TedPermission 2.x (com.gun0912:tedpermission, not served by any registry):
// replaces the library's transparent activity that asks for the missing permissions.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks the platform for the permissions of its intent, then reports to the listener the builder
 * left: granted when the user grants all, otherwise after the denied dialog is closed or the
 * settings button is tapped.
 */
public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";
    static final String EXTRA_DENIED_CLOSE_BUTTON_TEXT = "denied_close_button_text";
    static final String EXTRA_SETTING_BUTTON_TEXT = "setting_button_text";
    private static final int REQUEST_PERMISSION = 10;

    /** The listener of the check that started this activity. */
    static PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            finish();
        } else {
            showDeniedDialog(denied);
        }
    }

    private void showDeniedDialog(final ArrayList<String> denied) {
        Intent intent = getIntent();
        new AlertDialog.Builder(this)
                .setMessage(intent.getCharSequenceExtra(EXTRA_DENIED_MESSAGE))
                .setCancelable(false)
                .setNegativeButton(intent.getCharSequenceExtra(EXTRA_DENIED_CLOSE_BUTTON_TEXT), (dialog, which) -> {
                    listener.onPermissionDenied(denied);
                    finish();
                })
                .setPositiveButton(intent.getCharSequenceExtra(EXTRA_SETTING_BUTTON_TEXT), (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                    listener.onPermissionDenied(denied);
                    finish();
                })
                .show();
    }
}
