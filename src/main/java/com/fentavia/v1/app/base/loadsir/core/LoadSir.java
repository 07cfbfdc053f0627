/*
 * Wraps an Activity or View in a LoadLayout and installs the configured state pages. register
 * tries each ITarget in order and uses the first whose equals accepts the target to replace the
 * view. It then adds a copy of every configured callback, switches to the default page if one is
 * set, and returns a LoadService. A built LoadSir does not change, because its callback list is
 * copied from the Builder.
 */
package com.fentavia.v1.app.base.loadsir.core;

import com.fentavia.v1.app.base.loadsir.callback.Callback;
import com.fentavia.v1.app.base.loadsir.callback.EmptyCallback;
import com.fentavia.v1.app.base.loadsir.callback.ErrorCallback;
import com.fentavia.v1.app.base.loadsir.callback.LoadingCallback;
import com.fentavia.v1.app.base.loadsir.callback.TimeoutCallback;
import com.fentavia.v1.app.base.loadsir.target.ActivityTarget;
import com.fentavia.v1.app.base.loadsir.target.ITarget;
import com.fentavia.v1.app.base.loadsir.target.ViewTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>描述：把 Activity 或 View 包进 LoadLayout，并装上已添加的状态页</p>
 */
public class LoadSir {

    private static volatile LoadSir defaultLoadSir;
    /**
     * Order matters: the first target whose equals matches the object is used and the loop stops.
     */
    private static final List<ITarget> TARGETS = Arrays.asList(new ActivityTarget(), new ViewTarget());

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        // Copies the builder's list, so later addCallback calls on the same Builder do not change
        // this instance.
        callbacks = new ArrayList<>(builder.callbacks);
        defaultCallback = builder.defaultCallback;
    }

    /**
     * 全局默认配置：带空、错误、加载中、超时四种状态，初始显示原内容
     */
    public static LoadSir getDefault() {
        // Double-checked locking; the volatile field lets other threads see only a fully built
        // instance.
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new Builder()
                            .addCallback(new EmptyCallback())
                            .addCallback(new ErrorCallback())
                            .addCallback(new LoadingCallback())
                            .addCallback(new TimeoutCallback())
                            .build();
                }
            }
        }
        return defaultLoadSir;
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        LoadLayout loadLayout = null;
        for (ITarget t : TARGETS) {
            if (t.equals(target)) {
                loadLayout = t.replaceView(target, onReloadListener);
                break;
            }
        }
        // Any object no target accepts is rejected here, before any callback is installed.
        if (loadLayout == null) {
            throw new IllegalArgumentException("LoadSir 只支持 Activity 或 View：" + target);
        }
        for (Callback callback : callbacks) {
            loadLayout.setupCallback(callback);
        }
        // getDefault never sets a default class, so its layouts are not switched at register time.
        if (defaultCallback != null) {
            loadLayout.showCallback(defaultCallback);
        }
        return new LoadService(loadLayout);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * register passes this class to showCallback, which throws when the layout holds no page
         * for it.
         */
        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
