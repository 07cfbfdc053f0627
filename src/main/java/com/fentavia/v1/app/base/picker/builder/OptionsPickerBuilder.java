/*
 * Fluent builder for the options picker with one or two wheels. Each setter writes a field of one
 * shared PickerOptions, and build hands that same object to a new OptionsPickerView. The view
 * reads it when it is constructed and again whenever setPicker runs.
 */
package com.fentavia.v1.app.base.picker.builder;

import android.content.Context;

import com.fentavia.v1.app.base.picker.configure.PickerOptions;
import com.fentavia.v1.app.base.picker.listener.OnOptionsSelectListener;
import com.fentavia.v1.app.base.picker.view.OptionsPickerView;

/**
 * 条件选择器（一级或两级联动）构建器
 */
public class OptionsPickerBuilder {

    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        // Called with the selected indices when the picker's confirm button is pressed.
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeSp) {
        options.textSizeContent = textSizeSp;
        return this;
    }

    /**
     * Initial indices; Wheel.setItems clamps them into range, so 5 on a 3-item list selects index
     * 2.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        options.option1 = option1;
        options.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    /**
     * 每个滚轮在自己一栏中的对齐方式
     */
    public OptionsPickerBuilder setGravity(int gravity1, int gravity2, int gravity3) {
        // OptionsPickerView reads only the first two entries; the third keeps the array the same
        // three-slot shape as the default.
        options.gravity = new int[]{gravity1, gravity2, gravity3};
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int color) {
        options.outSideColor = color;
        return this;
    }

    /**
     * The options object is shared, not copied, so setters called after build still change the
     * indices and wrapping that a later setPicker call uses.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
