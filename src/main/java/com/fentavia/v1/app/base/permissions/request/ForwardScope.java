/*
 * Dialog helper handed to ForwardToSettingsCallback. It is bound to one PermissionBuilder, and its
 * two buttons are how the callback either continues or ends that request.
 */
package com.fentavia.v1.app.base.permissions.request;

import android.app.AlertDialog;

import java.util.List;

/**
 * 引导去设置页的弹窗。确定打开应用详情设置页，返回后重新检查这些权限；取消直接结束申请。
 */
public class ForwardScope {

    private final PermissionBuilder builder;

    ForwardScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText,
                                            String negativeText) {
        // Not cancelable, so once shown the user must press a button: positive opens app settings
        // through forwardToSettings, and negative calls finish with the results so far.
        new AlertDialog.Builder(builder.getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> builder.forwardToSettings(permissions))
                .setNegativeButton(negativeText, (dialog, which) -> builder.finish())
                .show();
    }
}
