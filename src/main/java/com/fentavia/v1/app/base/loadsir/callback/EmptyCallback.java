/*
 * Empty-data state inflated from loadsir_empty; tapping it does not reload.
 */
package com.fentavia.v1.app.base.loadsir.callback;

import com.fentavia.v1.app.R;

/**
 * <p>描述：暂无数据</p>
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_empty;
    }
}
