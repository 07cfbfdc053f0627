/*
 * A customer with only an id and a name. The picker text is the name, or an empty string when the
 * name is null.
 */
package com.fentavia.v1.app.entity;

import com.fentavia.v1.app.base.picker.interfaces.IPickerViewData;

/**
 * 客户（消息筛选的客户选择器）
 */
public class UserEntity implements IPickerViewData {

    private String id;
    private String name;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public String getPickerViewText() {
        return getName();
    }
}
