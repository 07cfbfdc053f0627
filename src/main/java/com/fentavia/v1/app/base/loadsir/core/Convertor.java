/*
 * Maps a caller-defined status value to the Callback subclass that should be shown for it.
 */
package com.fentavia.v1.app.base.loadsir.core;

import com.fentavia.v1.app.base.loadsir.callback.Callback;

/**
 * <p>描述：将状态映射为对应的Callback类</p>
 */
public interface Convertor<T> {
    Class<? extends Callback> map(T status);
}
