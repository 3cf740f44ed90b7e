/*
 * Stand-in for com.hjq.permissions.XXPermissions (XXPermissions library, not served by any
 * registry here): a request builder over the Android runtime permission API, plus the static
 * checks the app uses. Permissions already granted skip the system dialog; the rest are asked
 * through the interceptor, whose default asks through PermissionFragment.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        for (String p : permissions) {
            permission(p);
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor hooks = interceptor != null ? interceptor : new IPermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        boolean allGranted = true;
        for (String p : all) {
            allGranted &= isGranted(activity, p);
        }
        if (allGranted) {
            hooks.grantedPermissionRequest(activity, all, all, true, callback);
            hooks.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        hooks.launchPermissionRequest(activity, all, callback);
    }

    /** Permissions granted on a settings page rather than through the runtime dialog. */
    public static boolean isSpecial(String permission) {
        return Arrays.asList(Permission.MANAGE_EXTERNAL_STORAGE, "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.WRITE_SETTINGS",
                "android.permission.REQUEST_INSTALL_PACKAGES").contains(permission);
    }

    public static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens this app's page in the system settings, where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
