/*
 * Fluent builder for the time picker: setters fill one PickerOptions and build hands it to a new
 * TimePickerView. Anything not set keeps the PickerOptions defaults, so only the year, month and
 * day flags are on unless setType changes them.
 */
package com.fentavia.v1.app.base.picker.builder;

import android.content.Context;

import com.fentavia.v1.app.base.picker.configure.PickerOptions;
import com.fentavia.v1.app.base.picker.listener.OnTimeSelectListener;
import com.fentavia.v1.app.base.picker.view.TimePickerView;

/**
 * 时间选择器构建器
 */
public class TimePickerBuilder {

    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        // Called with the chosen Date when the picker's selection is confirmed.
        options.timeSelectListener = listener;
    }

    /**
     * 依次控制 年、月、日、时、分、秒 滚轮是否显示
     */
    public TimePickerBuilder setType(boolean[] type) {
        // Expects six flags in the order year, month, day, hour, minute, second; the array is
        // stored by reference, so later changes to it show through.
        options.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins,
                                     String seconds) {
        // Labels use the same six-slot order as setType.
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    /**
     * In Wheel.setItems this flag is passed to NumberPicker.setWrapSelectorWheel.
     */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeSp) {
        options.textSizeContent = textSizeSp;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int color) {
        options.outSideColor = color;
        return this;
    }

    public TimePickerBuilder setGravity(int gravity) {
        // One gravity is copied into all three slots, unlike the options builder, which takes a
        // separate value for each wheel.
        options.gravity = new int[]{gravity, gravity, gravity};
        return this;
    }

    /**
     * Each build creates a new view from the same options object, so settings changed afterwards
     * carry into later builds.
     */
    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
