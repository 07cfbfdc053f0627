/*
 * Application subclass that exposes itself through a static getInstance once onCreate has run.
 */
package com.fentavia.v1.app.base.common;

import android.app.Application;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance must not be called from code that runs earlier.
     */
    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SaveUtils/ToastUtil 都通过 getInstance() 取 Context，子类在 super.onCreate() 之后即可使用
        sInstance = this;
    }
}
