/*
 * Loading state inflated from loadsir_loading; it keeps the default of not reloading on click.
 */
package com.fentavia.v1.app.base.loadsir.callback;

import com.fentavia.v1.app.R;

/**
 * <p>描述：加载中</p>
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_loading;
    }
}
