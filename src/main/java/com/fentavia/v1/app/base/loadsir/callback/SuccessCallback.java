/*
 * Wraps the page's original content view. Because onCreateView returns 0, getRootView relies on
 * the view passed to the constructor being non-null.
 */
package com.fentavia.v1.app.base.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * <p>描述：成功状态，即被 LoadSir 包裹的原内容</p>
 */
public class SuccessCallback extends Callback {

    /**
     * The only constructor; it takes the content view, context and reload listener up front.
     */
    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }
}
