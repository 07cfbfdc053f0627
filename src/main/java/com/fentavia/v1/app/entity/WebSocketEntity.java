/*
 * Describes one device's live state: type, ID, last data time, counts, image locations, a color
 * string and two lists of sub-items. String getters return "" for null. The two list getters
 * create an empty ArrayList on first read and store it in the field, so callers always get a list
 * and later calls return that same object. Changes a caller makes to a returned list therefore
 * stay on this entity.
 */
package com.fentavia.v1.app.entity;

import java.util.ArrayList;
import java.util.List;

public class WebSocketEntity {

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 气泡数据
     */
    private List<SocketItemEntity> deviceValue;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 最后一次的时间
     */
    private String lastDataTime;

    private String squirtCount;

    /**
     * 数采仪ID
     */
    private String pocketId;

    /**
     * 异常颜色  绿色/蓝色/黄色/红色/灰色  00FF00，0000FF，FFFF00，FF0000，E8E8E8
     */
    private String abnormalityColor;

    /**
     * 缸体
     */
    private List<AbnormalEntity> abnormalityLevels;

    /**
     * 气缸图片
     */
    private String valveImg1;


    /**
     * 气泡图片
     */
    private String valveImg2;

    /**
     * 仪表盘image
     */
    private String pocketImg;

    public String getDeviceType() {
        return deviceType == null ? "" :deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * When no list was set, stores a new empty list before returning it. Items a caller adds are
     * then kept, and the next call returns the same list.
     */
    public List<SocketItemEntity> getDeviceValue() {
        if(deviceValue == null){
            deviceValue = new ArrayList<>();
        }
        return deviceValue;
    }

    /**
     * Stores the given reference, including null. A null is replaced by a fresh empty list on the
     * next getDeviceValue call.
     */
    public void setDeviceValue(List<SocketItemEntity> deviceValue) {
        this.deviceValue = deviceValue;
    }

    public String getDeviceId() {
        return deviceId  == null ? "" :deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLastDataTime() {
        return lastDataTime == null ? "" :lastDataTime;
    }

    public void setLastDataTime(String lastDataTime) {
        this.lastDataTime = lastDataTime;
    }

    /**
     * Kept as text rather than a number. An unset count reads as "", not "0", so any numeric
     * parsing by callers must handle the empty case.
     */
    public String getSquirtCount() {
        return squirtCount == null ? "" :squirtCount;
    }

    public void setSquirtCount(String squirtCount) {
        this.squirtCount = squirtCount;
    }

    public String getPocketId() {
        return pocketId == null ? "" :pocketId;
    }

    public void setPocketId(String pocketId) {
        this.pocketId = pocketId;
    }

    /**
     * Returns the stored color text unchanged. An unset color comes back as "", so callers turning
     * it into a color must handle the empty string.
     */
    public String getAbnormalityColor() {
        return abnormalityColor == null ? "" :abnormalityColor;
    }

    public void setAbnormalityColor(String abnormalityColor) {
        this.abnormalityColor = abnormalityColor;
    }

    /**
     * Lazily creates and keeps an empty list, as getDeviceValue does. A null passed to the setter
     * is therefore replaced on the next read.
     */
    public List<AbnormalEntity> getAbnormalityLevels() {
        if (abnormalityLevels == null){
            abnormalityLevels = new ArrayList<>();
        }
        return abnormalityLevels;
    }

    public void setAbnormalityLevels(List<AbnormalEntity> abnormalityLevels) {
        this.abnormalityLevels = abnormalityLevels;
    }

    public String getValveImg1() {
        return valveImg1 == null ? "" :valveImg1;
    }

    public void setValveImg1(String valveImg1) {
        this.valveImg1 = valveImg1;
    }


    public String getValveImg2() {
        return valveImg2  == null ? "" :valveImg2;
    }

    public void setValveImg2(String valveImg2) {
        this.valveImg2 = valveImg2;
    }

    public String getPocketImg() {
        return pocketImg == null ? "" : pocketImg;
    }

    public void setPocketImg(String pocketImg) {
        this.pocketImg = pocketImg;
    }
}
