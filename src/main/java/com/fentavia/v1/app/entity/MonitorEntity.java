/*
 * Describes one detection target: its name, current value, unit, status, display color, the valve
 * position and sn it belongs to, trend data for a chart and related warning messages. String
 * getters map null to an empty string, except colorValue, which falls back to a fixed color string
 * so a color is always returned. Both lists are created empty on first read and stored, so
 * additions made through the getters persist.
 */
package com.fentavia.v1.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量目标
 *
 */
public class MonitorEntity {

    private String colorValue;//颜色
    private String detectionTargetName;// 测量目标
    /**
     * The value and its unit are separate Strings, and nothing here converts the value to a
     * number. Any parsing, and handling of the empty string returned for null, is left to the
     * caller.
     */
    private String detectionValue;// 值
    private String status;// 状态
    private String valvePosition;//阀位置
    private String valveSn;//阀sn
    private String detectionUnit;//测量单位
    private List<TrendEntity> data;//图表data
    private List<MessageEntity> messageList;//警告信息

    /**
     * Unlike the other getters, this default is not empty, so code that parses the color gets a
     * usable value even when the field was never set.
     */
    public String getColorValue() {
        return colorValue==null?"#000000":colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getDetectionTargetName() {
        return detectionTargetName==null?"":detectionTargetName;
    }

    public void setDetectionTargetName(String detectionTargetName) {
        this.detectionTargetName = detectionTargetName;
    }

    public String getDetectionValue() {
        return detectionValue==null?"":detectionValue;
    }

    public void setDetectionValue(String detectionValue) {
        this.detectionValue = detectionValue;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getValvePosition() {
        return valvePosition==null?"":valvePosition;
    }

    public void setValvePosition(String valvePosition) {
        this.valvePosition = valvePosition;
    }

    public String getValveSn() {
        return valveSn==null?"":valveSn;
    }

    public void setValveSn(String valveSn) {
        this.valveSn = valveSn;
    }

    public String getDetectionUnit() {
        return detectionUnit==null?"":detectionUnit;
    }

    public void setDetectionUnit(String detectionUnit) {
        this.detectionUnit = detectionUnit;
    }

    public List<TrendEntity> getData() {
        if (data==null){
            data=new ArrayList<>();
        }
        return data;
    }

    public void setData(List<TrendEntity> data) {
        this.data = data;
    }

    public List<MessageEntity> getMessageList() {
        if (messageList==null){
            messageList=new ArrayList<>();
        }
        return messageList;
    }

    public void setMessageList(List<MessageEntity> messageList) {
        this.messageList = messageList;
    }
}
