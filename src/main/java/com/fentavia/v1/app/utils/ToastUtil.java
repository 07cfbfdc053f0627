/*
 * Both overloads show a toast through the BaseApplication instance. The one-argument form uses
 * LENGTH_SHORT, while the two-argument form passes any given duration through.
 */
package com.fentavia.v1.app.utils;

import android.widget.Toast;

import com.fentavia.v1.app.base.common.BaseApplication;

/**
 * 使用 Application Context 弹出 Toast，任何页面都可调用（需在主线程）
 */
public class ToastUtil {

    public static void showShort(String msg) {
        showShort(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg, int duration) {
        Toast.makeText(BaseApplication.getInstance(), msg, duration).show();
    }
}
