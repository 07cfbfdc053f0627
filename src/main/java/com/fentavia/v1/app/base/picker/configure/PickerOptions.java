/*
 * Mutable settings shared between a builder and the picker it builds; the fields are public, and
 * each default applies until a setter overwrites it.
 */
package com.fentavia.v1.app.base.picker.configure;

import android.content.Context;
import android.view.Gravity;

import com.fentavia.v1.app.base.picker.listener.OnOptionsSelectListener;
import com.fentavia.v1.app.base.picker.listener.OnTimeSelectListener;

/**
 * 选择器的全部配置，由 Builder 填写、View 读取
 */
public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /**
     * Applied with COMPLEX_UNIT_SP wherever BasePickerView sets text size.
     */
    public int textSizeContent = 18; //sp
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    /**
     * Colors are ARGB ints; this one is translucent black, painted on the full-screen root behind
     * the panel.
     */
    public int outSideColor = 0x60000000;
    public int[] gravity = {Gravity.CENTER, Gravity.CENTER, Gravity.CENTER};
    public boolean cancelable = true;
    public boolean isDialog;
    public boolean isCenterLabel = true;
    public boolean cyclic;

    public int option1;
    public int option2;

    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
