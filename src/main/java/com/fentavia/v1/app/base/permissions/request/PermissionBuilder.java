/*
 * Runs one permission request as a chain of callbacks. request records the permissions already
 * granted and asks for the rest through an InvisibleFragment. onRequestResult sorts the answers
 * into granted, denied and permanently denied, and requestBackgroundLocation then runs once,
 * asking for background location only after a foreground location grant. forwardOrFinish offers
 * permanent denials to the settings callback, and finish removes the fragment and reports.
 * backgroundChecked sends the result of the background request straight to forwardOrFinish.
 */
package com.fentavia.v1.app.base.permissions.request;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fentavia.v1.app.base.permissions.PermissionX;
import com.fentavia.v1.app.base.permissions.callback.ForwardToSettingsCallback;
import com.fentavia.v1.app.base.permissions.callback.RequestCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一次权限申请：先申请普通权限，需要时再单独申请后台定位，有永久拒绝的交给 onForwardToSettings，最后回调结果。
 */
public class PermissionBuilder {

    private static final String FRAGMENT_TAG = "InvisibleFragment";

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final Set<String> normalPermissions;
    private final boolean requireBackgroundLocation;
    /**
     * Added to the denied list in finish but never requested.
     */
    private final Set<String> permissionsWontRequest;

    private ForwardToSettingsCallback forwardToSettingsCallback;
    private RequestCallback requestCallback;
    private InvisibleFragment invisibleFragment;
    private boolean backgroundChecked;

    /**
     * LinkedHashSets keep the order of requests and drop duplicates, so a permission recorded
     * twice is reported once.
     */
    private final Set<String> grantedPermissions = new LinkedHashSet<>();
    private final Set<String> deniedPermissions = new LinkedHashSet<>();
    private final Set<String> permanentDeniedPermissions = new LinkedHashSet<>();

    public PermissionBuilder(FragmentActivity activity, Fragment fragment, Set<String> normalPermissions,
                             boolean requireBackgroundLocation, Set<String> permissionsWontRequest) {
        this.activity = activity;
        this.fragment = fragment;
        this.normalPermissions = normalPermissions;
        this.requireBackgroundLocation = requireBackgroundLocation;
        this.permissionsWontRequest = permissionsWontRequest;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        forwardToSettingsCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        requestCallback = callback;
        List<String> toRequest = new ArrayList<>();
        // Permissions already granted skip the system dialog; if every one is granted, the flow
        // goes straight to the background step.
        for (String permission : normalPermissions) {
            if (PermissionX.isGranted(getActivity(), permission)) {
                grantedPermissions.add(permission);
            } else {
                toRequest.add(permission);
            }
        }
        if (toRequest.isEmpty()) {
            requestBackgroundLocation();
        } else {
            getInvisibleFragment().requestNow(this, toRequest.toArray(new String[0]));
        }
    }

    FragmentActivity getActivity() {
        // Without an activity, the fragment must be attached, since requireActivity throws
        // otherwise.
        return activity != null ? activity : fragment.requireActivity();
    }

    void onRequestResult(String[] requested, Map<String, Boolean> result) {
        for (String permission : requested) {
            // A permission missing from the result map counts as not granted and falls through to
            // the rationale check.
            if (Boolean.TRUE.equals(result.get(permission))) {
                grantedPermissions.add(permission);
            } else if (invisibleFragment.shouldShowRequestPermissionRationale(permission)) {
                deniedPermissions.add(permission);
            } else {
                //拒绝且不再提示，只能去设置页开启
                permanentDeniedPermissions.add(permission);
            }
        }
        // Example: asking for CAMERA and FINE location with background required. The first result
        // goes to requestBackgroundLocation, which requests background location; that second
        // result lands here with backgroundChecked true and goes to forwardOrFinish.
        if (backgroundChecked) {
            forwardOrFinish();
        } else {
            requestBackgroundLocation();
        }
    }

    /**
     * Android 11+ 后台定位须在前台定位授予后单独申请
     */
    private void requestBackgroundLocation() {
        backgroundChecked = true;
        String background = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
        if (!requireBackgroundLocation) {
            forwardOrFinish();
        } else if (PermissionX.isGranted(getActivity(), background)) {
            grantedPermissions.add(background);
            forwardOrFinish();
        } else if (grantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || grantedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getInvisibleFragment().requestNow(this, new String[]{background});
        } else {
            deniedPermissions.add(background);
            forwardOrFinish();
        }
    }

    private void forwardOrFinish() {
        // Without a forward callback, permanent denials are simply reported by finish.
        if (!permanentDeniedPermissions.isEmpty() && forwardToSettingsCallback != null) {
            // From here the request callback fires only after ForwardScope leads to
            // forwardToSettings or finish.
            forwardToSettingsCallback.onForwardToSettings(new ForwardScope(this),
                    new ArrayList<>(permanentDeniedPermissions));
        } else {
            finish();
        }
    }

    void forwardToSettings(List<String> permissions) {
        getInvisibleFragment().openSettings(this, permissions);
    }

    void onSettingsResult(List<String> permissions) {
        // Only permissions granted now move from the denied sets to granted; the rest stay denied,
        // and then the result is reported.
        for (String permission : permissions) {
            if (PermissionX.isGranted(getActivity(), permission)) {
                deniedPermissions.remove(permission);
                permanentDeniedPermissions.remove(permission);
                grantedPermissions.add(permission);
            }
        }
        finish();
    }

    void finish() {
        // The fragment is removed once the flow ends, so a later request adds a fresh one.
        if (invisibleFragment != null) {
            getFragmentManager().beginTransaction().remove(invisibleFragment).commitAllowingStateLoss();
            invisibleFragment = null;
        }
        // The order is plain denied, then permanently denied, then never requested; allGranted is
        // true only if all three are empty.
        List<String> deniedList = new ArrayList<>(deniedPermissions);
        deniedList.addAll(permanentDeniedPermissions);
        deniedList.addAll(permissionsWontRequest);
        if (requestCallback != null) {
            requestCallback.onResult(deniedList.isEmpty(), new ArrayList<>(grantedPermissions), deniedList,
                    new ArrayList<>(permanentDeniedPermissions));
        }
    }

    private FragmentManager getFragmentManager() {
        // A Fragment host uses its child manager, so the invisible fragment lives under that
        // fragment rather than the activity.
        return fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
    }

    private InvisibleFragment getInvisibleFragment() {
        if (invisibleFragment == null) {
            invisibleFragment = new InvisibleFragment();
            // commitNow attaches the fragment synchronously, so its launchers can be used by the
            // requestNow or openSettings call that follows at once.
            getFragmentManager().beginTransaction().add(invisibleFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return invisibleFragment;
    }
}
