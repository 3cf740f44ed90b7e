/*
 * Stand-in for com.hjq.permissions.Permission (XXPermissions library, not served by any registry
 * here): the permission name constants this app uses.
 */
package com.hjq.permissions;

public final class Permission {
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
