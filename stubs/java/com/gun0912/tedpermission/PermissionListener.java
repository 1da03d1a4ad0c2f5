// Stand-in for TedPermission 2.x (com.gun0912:tedpermission, not served by any registry):
// replaces its PermissionListener callback.
package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Result of TedPermission's check, delivered on the main thread.
 */
public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
