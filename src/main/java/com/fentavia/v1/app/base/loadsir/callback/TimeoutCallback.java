/*
 * Timeout state page that supplies the loadsir_timeout layout and returns true from reloadOnClick.
 */
package com.fentavia.v1.app.base.loadsir.callback;

import com.fentavia.v1.app.R;

/**
 * <p>描述：加载超时，点击重新加载</p>
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_timeout;
    }

    @Override
    protected boolean reloadOnClick() {
        return true;
    }
}
