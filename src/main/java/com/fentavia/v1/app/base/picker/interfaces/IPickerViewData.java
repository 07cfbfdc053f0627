/*
 * Lets an item supply its own wheel text; OptionsPickerView shows other items with String.valueOf.
 */
package com.fentavia.v1.app.base.picker.interfaces;

/**
 * 选择器条目：返回在滚轮中显示的文字
 */
public interface IPickerViewData {
    String getPickerViewText();
}
