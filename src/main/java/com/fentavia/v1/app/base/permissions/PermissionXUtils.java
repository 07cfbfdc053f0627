/*
 * Static helpers that request fixed groups of runtime permissions through PermissionX, for either
 * a FragmentActivity or a Fragment, and report the outcome through PermissionCallBack. Each
 * request shows a settings dialog for the denied list that the flow forwards. Its result branch
 * calls accept only when every permission is granted and calls reject otherwise. The location
 * helpers differ: they accept a partial grant and skip the request entirely when any location
 * permission is already held. A null callback still lets the request run, but no result is
 * delivered.
 */
package com.fentavia.v1.app.base.permissions;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentavia.v1.app.utils.ToastUtil;

import java.util.List;

public class PermissionXUtils {

    /**
     * Four permissions requested together by requestAd; denying any one of them leads to reject.
     */
    private static String[] AD = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static String[] EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] CAMERA = {Manifest.permission.CAMERA};

    private static String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Used on API 29 and above, where background location is a separate permission; older versions
     * use LOCATION.
     */
    private static String[] LOCATION_Q = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    private static String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static String[] CALL = {Manifest.permission.CALL_PHONE};

    /**
     * 广告权限
     */
    public static void requestAd(final FragmentActivity activity, final PermissionCallBack back) {
        // Chain order: init binds to the host, permissions sets the list, onForwardToSettings
        // registers the dialog handler, and request starts the flow with the result handler.
        PermissionX.init(activity)
                .permissions(AD)
                .onForwardToSettings((scope, deniedList) -> {
                    // Passes the denied list with a prompt and two button labels.
                    scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                    // With a null callback the whole request still runs; only the result is
                    // dropped.
                    if (back != null) {
                        // Any single denial, permanent or not, goes to reject; grantedList and
                        // permanentlyDeniedList are not consulted.
                        if (allGranted) {
                            back.accept();
                        } else {
                            back.reject();
                        }
                    }
                });
    }

    /**
     * 读写权限
     */
    public static void requestExternalStorage(final FragmentActivity activity, final PermissionCallBack back) {
        // Same flow with the two storage permissions; both must be granted for accept.
        PermissionX.init(activity)
                .permissions(EXTERNAL_STORAGE)
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                    if (back != null) {
                        if (allGranted) {
                            back.accept();
                        } else {
                            back.reject();
                        }
                    }
                });
    }

    /**
     * 拍照权限
     */
    public static void requestCamera(final FragmentActivity activity, final PermissionCallBack back) {
        // Same flow with the camera permission alone.
        PermissionX.init(activity)
                .permissions(CAMERA)
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                    if (back != null) {
                        if (allGranted) {
                            back.accept();
                        } else {
                            back.reject();
                        }
                    }
                });
    }

    /**
     * 读写和拍照权限
     */
    public static void requestCameraAndStorage(final FragmentActivity activity, final PermissionCallBack back) {
        // Camera plus both storage permissions; reject follows if any of the three is denied.
        PermissionX.init(activity)
                .permissions(CAMERA_AND_STORAGE)
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                    if (back != null) {
                        if (allGranted) {
                            back.accept();
                        } else {
                            back.reject();
                        }
                    }
                });
    }

    /**
     * 读写和拍照权限
     */
    public static void requestCameraAndStorage(final Fragment fragment, final PermissionCallBack back) {
        // Fragment variant of the same request, bound to the fragment instead of an activity.
        PermissionX.init(fragment)
                .permissions(CAMERA_AND_STORAGE)
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                    if (back != null) {
                        if (allGranted) {
                            back.accept();
                        } else {
                            deniedList.contains("");
                            back.reject();
                        }
                    }
                });
    }

    /**
     * 定位权限
     */
    public static void requestLocation(final FragmentActivity activity, final PermissionCallBack back) {
        // The request runs when none of the three location permissions is held, or when back is
        // null. Example: with coarse already granted and back non-null, no prompt appears and
        // execution falls through to accept.
        if ((!PermissionX.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionX.isGranted(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                || back == null) {
            PermissionX.init(activity)
                    .permissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? LOCATION_Q : LOCATION)
                    .onForwardToSettings((scope, deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                    })
                    .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                        if (back != null) {
                            if (allGranted) {
                                back.accept();
                            } else {
                                // A partial grant counts as success; for example, only coarse
                                // granted with fine and background denied still calls accept.
                                if (grantedList != null && !grantedList.isEmpty()) {
                                    back.accept();
                                } else {
                                    back.reject();
                                }
                            }
                        }
                    });
            // Returns so the direct accept below is not also called after starting a request.
            return;
        }
        // Reached only when back is non-null and at least one location permission, even background
        // alone, is already held.
        back.accept();
    }

    /**
     * 电话权限
     */
    public static void requestCall(final FragmentActivity activity, final PermissionCallBack back) {
        PermissionX.init(activity)
                .permissions(CALL)
                .onForwardToSettings((scope, deniedList) -> {
                    // Same flow for the phone-call permission, with its own dialog message.
                    scope.showForwardToSettingsDialog(deniedList, "去设置中同意电话权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                    if (back != null) {
                        if (allGranted) {
                            back.accept();
                        } else {
                            back.reject();
                        }
                    }
                });
    }

    /**
     * 读写权限
     */
    public static void requestExternalStorage(final Fragment fragment, final PermissionCallBack back) {
        // Fragment variant of the storage request; both permissions must be granted.
        PermissionX.init(fragment)
                .permissions(EXTERNAL_STORAGE)
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                    if (back != null) {
                        if (allGranted) {
                            back.accept();
                        } else {
                            back.reject();
                        }
                    }
                });
    }

    /**
     * 拍照权限
     */
    public static void requestCamera(final Fragment fragment, final PermissionCallBack back) {
        // Fragment variant of the camera request.
        PermissionX.init(fragment)
                .permissions(CAMERA)
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                    if (back != null) {
                        if (allGranted) {
                            back.accept();
                        } else {
                            back.reject();
                        }
                    }
                });
    }

    /**
     * 定位权限
     */
    public static void requestLocation(final Fragment fragment, final PermissionCallBack back) {
        // Same skip rule as the activity version, checked against the fragment's context.
        if ((!PermissionX.isGranted(fragment.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                && !PermissionX.isGranted(fragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionX.isGranted(fragment.getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                || back == null) {
            PermissionX.init(fragment)
                    .permissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? LOCATION_Q : LOCATION)
                    .onForwardToSettings((scope, deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, "去设置中同意权限", "确定", "取消");
                    })
                    .request((allGranted, grantedList, deniedList, permanentlyDeniedList) -> {
                        if (back != null) {
                            if (allGranted) {
                                back.accept();
                            } else {
                                if (grantedList != null && !grantedList.isEmpty()) {
                                    back.accept();
                                } else {
                                    back.reject();
                                }
                            }
                        }
                    });
            return;
        }
        // Reached only when back is non-null and some location permission is already held.
        back.accept();
    }

    /**
     * Builds a label of permission categories, each followed by '/', and shows it as a short toast
     * with the final slash removed. Location, storage and phone are added once each by checking
     * the text built so far. Camera has no such check.
     */
    private static void showPermanentlyDeniedToast(List<String> permanentlyDeniedList) {
        StringBuilder permissionName = new StringBuilder();
        // A null or empty list returns before any toast is built.
        if (permanentlyDeniedList == null || permanentlyDeniedList.isEmpty()) {
            return;
        }
        for (int i = 0; i < permanentlyDeniedList.size(); i++) {
            String permission = permanentlyDeniedList.get(i);
            if (permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION) ||
                    permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (!permissionName.toString().contains("位置")) {
                    permissionName.append("位置/");
                }
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!permissionName.toString().contains("存储")) {
                    permissionName.append("存储/");
                }
            } else if (permission.equals(Manifest.permission.CAMERA)) {
                // Appended without a contains check, so two CAMERA entries add the label twice.
                permissionName.append("相机/");
            } else if (permission.equals(Manifest.permission.READ_PHONE_STATE) ||
                    permission.equals(Manifest.permission.CALL_PHONE)) {
                if (!permissionName.toString().contains("电话")) {
                    permissionName.append("电话/");
                }
            }
        }
        // Example: [FINE_LOCATION, COARSE_LOCATION, CAMERA] builds 位置/相机/, which becomes
        // 需要位置/相机权限.
        ToastUtil.showShort("需要" + permissionName.toString().substring(0, permissionName.toString().length() - 1) + "权限");
    }

    /**
     * Result receiver for the helpers above; each result branch calls exactly one of the two
     * methods.
     */
    public interface PermissionCallBack {
        /**
         * 通过权限
         */
        void accept();

        /**
         * 拒绝权限
         */
        void reject();

    }

}
