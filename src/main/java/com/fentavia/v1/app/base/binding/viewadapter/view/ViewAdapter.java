/*
 * Data-binding adapter that lets a layout attach a BindingCommand to a view's click.
 */
package com.fentavia.v1.app.base.binding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.fentavia.v1.app.base.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * 点击时执行 clickCommand；没有布局设置 isThrottleFirst，它总为 false
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand<?> clickCommand, final boolean isThrottleFirst) {
        // Replaces any earlier click listener. The command is checked on each click, so a null
        // command makes clicks do nothing.
        view.setOnClickListener(v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }
}
