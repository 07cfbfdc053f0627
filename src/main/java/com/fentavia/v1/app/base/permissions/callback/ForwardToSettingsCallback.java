/*
 * Receives a ForwardScope and the permanently denied permissions, so the caller can offer the
 * settings page.
 */
package com.fentavia.v1.app.base.permissions.callback;

import com.fentavia.v1.app.base.permissions.request.ForwardScope;

import java.util.List;

/**
 * 有权限被永久拒绝时回调，可通过 scope 引导用户去设置页开启。
 */
public interface ForwardToSettingsCallback {
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
