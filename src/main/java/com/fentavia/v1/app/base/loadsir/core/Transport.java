/*
 * Declares one hook that receives a Context and a View so a caller can change the view's content.
 */
package com.fentavia.v1.app.base.loadsir.core;

import android.content.Context;
import android.view.View;

/**
 * <p>描述：实现callback内容切换的接口</p>
 */
public interface Transport {
    void order(Context context, View view);
}
