/*
 * Error state inflated from loadsir_error; tapping anywhere on it fires the reload listener.
 */
package com.fentavia.v1.app.base.loadsir.callback;

import com.fentavia.v1.app.R;

/**
 * <p>描述：加载失败，点击重新加载</p>
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_error;
    }

    @Override
    protected boolean reloadOnClick() {
        return true;
    }
}
