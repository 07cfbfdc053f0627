/*
 * Holds either a FragmentActivity or a Fragment and turns requested permission names into a
 * PermissionBuilder. Duplicates collapse into a set. ACCESS_BACKGROUND_LOCATION is then removed,
 * flagged or moved aside according to the device API level and the app's target SDK, and the
 * result goes to the builder.
 */
package com.fentavia.v1.app.base.permissions;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentavia.v1.app.base.permissions.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionCollection {

    private static final String TAG = "PermissionCollection";

    /**
     * Only the field matching the constructor used is set; the other stays null and is passed to
     * the builder as null.
     */
    private FragmentActivity activity;
    private Fragment fragment;

    public PermissionCollection(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionCollection(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pass in a set of permissions you'd like to request.
     *
     * @param permissions Permissions you'd like to request.
     * @return PermissionBuilder
     */
    public PermissionBuilder permissions(String... permissions) {
        // Copied into a mutable list so both overloads share one code path.
        List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        return permissions(permissionList);
    }

    /**
     * Pass in a list of permissions you'd like to request.
     *
     * @param permissions Permissions you'd like to request.
     * @return PermissionBuilder
     */
    public PermissionBuilder permissions(List<String> permissions) {
        Set<String> permissionSet = new HashSet<>(permissions);
        Set<String> backgroundPermissions = new HashSet<>();
        boolean containsBackgroundPermission = false;
        if (permissionSet.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            int targetSdkVersion;
            // Prefers the fragment's context for the target SDK and falls back to the activity
            // when the fragment has no context.
            if (fragment != null && fragment.getContext() != null) {
                targetSdkVersion = fragment.getContext().getApplicationInfo().targetSdkVersion;
            } else {
                targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //如果当前Android版本大于等于30并且targetSdkVersion也大于等于30，则单独处理后台位置权限
                if (targetSdkVersion >= Build.VERSION_CODES.R) {
                    // Example: device API 31 and target 30 set the flag and remove the permission
                    // from the main set, while backgroundPermissions stays empty.
                    containsBackgroundPermission = true;
                    permissionSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }

            // Below API 29 the permission is moved from the main set into backgroundPermissions.
            // On API 29, or on API 30+ with a target below 30, it stays in the main set.
            if (!containsBackgroundPermission) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    //小于29时，把后台位置权限从申请列表移到单独的集合中
                    permissionSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    backgroundPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }
        }
        return new PermissionBuilder(activity, fragment, permissionSet, containsBackgroundPermission,
                backgroundPermissions);
    }

}
