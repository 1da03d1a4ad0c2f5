// Stand-in for TedPermission 2.x (com.gun0912:tedpermission, not served by any registry):
// replaces TedPermission.with(context) and its builder.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Checks runtime permissions. When some are missing it asks for them from TedPermissionActivity,
 * which shows the denied message with a close button and a button to the app's system settings
 * for those the user refuses.
 */
public class TedPermission {

    private TedPermission() {
    }

    /** Starts a check; context must be an activity, which starts the asking one. */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String[] permissions;
        private CharSequence deniedMessage;
        private CharSequence deniedCloseButtonText;
        private CharSequence gotoSettingButtonText;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setDeniedCloseButtonText(CharSequence deniedCloseButtonText) {
            this.deniedCloseButtonText = deniedCloseButtonText;
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence gotoSettingButtonText) {
            this.gotoSettingButtonText = gotoSettingButtonText;
            return this;
        }

        /**
         * Checks the permissions with the platform: reports granted on the main thread when all are
         * held, otherwise starts TedPermissionActivity to ask for the missing ones.
         */
        public void check() {
            final ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            Runnable report = new Runnable() {
                @Override
                public void run() {
                    if (denied.isEmpty()) {
                        listener.onPermissionGranted();
                        return;
                    }
                    TedPermissionActivity.listener = listener;
                    Intent intent = new Intent(context, TedPermissionActivity.class)
                            .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, denied.toArray(new String[0]))
                            .putExtra(TedPermissionActivity.EXTRA_DENIED_MESSAGE, deniedMessage)
                            .putExtra(TedPermissionActivity.EXTRA_DENIED_CLOSE_BUTTON_TEXT, deniedCloseButtonText)
                            .putExtra(TedPermissionActivity.EXTRA_SETTING_BUTTON_TEXT, gotoSettingButtonText);
                    context.startActivity(intent);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                report.run();
            } else {
                new Handler(Looper.getMainLooper()).post(report);
            }
        }
    }
}
