/*
 * Headless fragment that owns the activity-result launchers for PermissionBuilder. requestNow
 * launches the system permission dialog, and openSettings opens this app's details page. Each
 * result is routed back to the builder stored by the most recent call.
 */
package com.fentavia.v1.app.base.permissions.request;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 无界面的 Fragment，代 PermissionBuilder 发起系统权限申请和设置页跳转并接收结果。
 */
public class InvisibleFragment extends Fragment {

    private PermissionBuilder builder;
    private String[] requested;
    private List<String> forwarded;

    /**
     * Both launchers are registered as field initializers, because registerForActivityResult must
     * be called before the fragment is created.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // Skips the result when no builder is stored, such as after the system recreates
                // the fragment with fresh fields.
                if (builder != null) {
                    builder.onRequestResult(requested, result);
                }
            });

    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (builder != null) {
                    builder.onSettingsResult(forwarded);
                }
            });

    void requestNow(PermissionBuilder builder, String[] permissions) {
        this.builder = builder;
        // Kept so that onRequestResult walks exactly the permissions that were asked for, not the
        // keys of the result map.
        this.requested = permissions;
        permissionLauncher.launch(permissions);
    }

    void openSettings(PermissionBuilder builder, List<String> permissions) {
        this.builder = builder;
        // Kept so that the builder rechecks only these permissions when the user returns; the
        // result code from settings is ignored.
        this.forwarded = permissions;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        settingsLauncher.launch(intent);
    }
}
