/*
 * Stand-in for com.yanzhenjie.permission.PermissionListener of AndPermission (1.0 API), whose served
 * versions lack the static onRequestPermissionsResult the app calls. Own code written from its callers.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {

    /** All requested permissions were granted. */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /** At least one requested permission was denied; the list holds the denied ones. */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
