/*
 * Handle returned by LoadSir.register that forwards state switches to its LoadLayout; showSuccess
 * is showCallback(SuccessCallback.class), and an unregistered class makes it throw
 * IllegalArgumentException.
 */
package com.fentavia.v1.app.base.loadsir.core;

import com.fentavia.v1.app.base.loadsir.callback.Callback;
import com.fentavia.v1.app.base.loadsir.callback.SuccessCallback;

/**
 * <p>描述：register 返回的句柄，用来切换目标的显示状态</p>
 */
public class LoadService {

    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }
}
