/*
 * Entry point for permission requests: init returns a new PermissionCollection built from a
 * FragmentActivity or a Fragment, and isGranted checks one permission's current state.
 */
package com.fentavia.v1.app.base.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 权限申请入口：init(...).permissions(...).onForwardToSettings(...).request(...)
 */
public class PermissionX {

    public static PermissionCollection init(FragmentActivity activity) {
        return new PermissionCollection(activity);
    }

    public static PermissionCollection init(Fragment fragment) {
        return new PermissionCollection(fragment);
    }

    /**
     * True only when ContextCompat reports PERMISSION_GRANTED for this context.
     */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
