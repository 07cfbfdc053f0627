/*
 * Receives the selected indices on confirm; OptionsPickerView always sends 0 for options3.
 */
package com.fentavia.v1.app.base.picker.listener;

import android.view.View;

/**
 * 条件选择器确定回调：各滚轮选中的下标，没有的滚轮为 0
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
