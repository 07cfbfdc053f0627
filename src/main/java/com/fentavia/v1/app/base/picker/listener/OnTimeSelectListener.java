/*
 * Receives the selected Date and a View when the time picker's choice is confirmed.
 */
package com.fentavia.v1.app.base.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确定回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
