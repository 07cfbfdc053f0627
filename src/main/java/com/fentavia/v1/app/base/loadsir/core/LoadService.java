package com.fentavia.v1.app.base.loadsir.core;

import com.fentavia.v1.app.base.loadsir.callback.Callback;
import com.fentavia.v1.app.base.loadsir.callback.SuccessCallback;

/**
 * <p>描述：register 返回的句柄，用来切换目标的显示状态</p>
 */
public class LoadService<T> {

    private final LoadLayout loadLayout;
    private final Convertor<T> convertor;

    LoadService(LoadLayout loadLayout, Convertor<T> convertor) {
        this.loadLayout = loadLayout;
        this.convertor = convertor;
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    /**
     * 用 register 时传入的 Convertor 把状态值映射成要显示的 Callback
     */
    public void showWithConvertor(T status) {
        loadLayout.showCallback(convertor.map(status));
    }

    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        loadLayout.setCallBack(callback, transport);
        return this;
    }
}
