/*
 * Pairs a customer's id, name and logo with that customer's list of CatcherEntity items. It gives
 * its name to pickers through IPickerViewData.
 */
package com.fentavia.v1.app.entity;

import com.fentavia.v1.app.base.picker.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户及其除尘器
 */
public class UserAndCatcherEntity implements IPickerViewData {

    private String id;
    private String name;
    private String logo;
    private List<CatcherEntity> catcherList;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    /**
     * Creates and stores an empty list on the first call when none was set. Callers therefore
     * never get null, and items they add stay on this object.
     */
    public List<CatcherEntity> getCatcherList() {
        if (catcherList == null) {
            catcherList = new ArrayList<>();
        }
        return catcherList;
    }

    @Override
    public String getPickerViewText() {
        return getName();
    }
}
