/*
 * Contract for testing whether a target object is supported and wrapping it in a LoadLayout; the
 * implementations use equals as a type test, not as object equality.
 */
package com.fentavia.v1.app.base.loadsir.target;

import com.fentavia.v1.app.base.loadsir.callback.Callback;
import com.fentavia.v1.app.base.loadsir.core.LoadLayout;

/**
 * <p>描述：获取到的目标target</p>
 */
public interface ITarget {

    boolean equals(Object target);

    LoadLayout replaceView(Object target, Callback.OnReloadListener onReloadListener);

}
