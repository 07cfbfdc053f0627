/*
 * Holds an id, name, status and color string, a list of DetectionEntity items, a list of BoxEntity
 * items, and a customer name and id. Only the customer fields have setters. String getters turn
 * null into an empty string. The list getters create an empty list on first call when the field is
 * null and keep it, so later calls return the same instance.
 */
package com.fentavia.v1.app.entity;

import com.fentavia.v1.app.base.picker.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 除尘器；异常类型、气包列表也按 {id, name} 复用本类
 */
public class CatcherEntity implements IPickerViewData {

    private String id;
    private String name;
    private String abnormalStatus;
    private String colorValue;
    private ArrayList<DetectionEntity> detectionDataList;
    private List<BoxEntity> boxList;

    //客户端设置：所属客户
    private String customerName;
    private String customerID;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getAbnormalStatus() {
        return abnormalStatus == null ? "" : abnormalStatus;
    }

    public String getColorValue() {
        return colorValue == null ? "" : colorValue;
    }

    public ArrayList<DetectionEntity> getDetectionDataList() {
        if (detectionDataList == null) {
            detectionDataList = new ArrayList<>();
        }
        return detectionDataList;
    }

    public List<BoxEntity> getBoxList() {
        if (boxList == null) {
            boxList = new ArrayList<>();
        }
        return boxList;
    }

    public String getCustomerName() {
        return customerName == null ? "" : customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerID() {
        return customerID == null ? "" : customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    @Override
    public String getPickerViewText() {
        // Picker rows show the name through getName, so an entry without a name shows as an empty
        // string.
        return getName();
    }
}
