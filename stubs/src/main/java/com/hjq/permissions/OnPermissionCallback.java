/*
 * Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions library): the result
 * listener of a permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** granted: the permissions granted; all: true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** denied: the permissions refused; never: true when one of them was refused for good. */
    void onDenied(List<String> permissions, boolean never);
}
