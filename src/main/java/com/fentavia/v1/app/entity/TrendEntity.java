/*
 * Holds one sensor measurement as string fields. Every getter turns a null field into a default,
 * so callers never see null: "" for most fields and "0" for the detection time and value. Gson
 * fills detectionValue from either the detectionValue key or the detectionAvgValue key, and writes
 * it back under detectionValue. The two float accessors read through the "0"-defaulted getters, so
 * a record missing either field reaches StringUtils.toFloat as "0" rather than null.
 */
package com.fentavia.v1.app.entity;

import com.google.gson.annotations.SerializedName;
import com.fentavia.v1.app.base.utils.StringUtils;

public class TrendEntity {

    /**
     * id
     */
    private String id;

    /**
     * 版本
     */
    private String version;

    /**
     * 设备Id
     */
    private String deviceId;

    /**
     * 设备sn
     */
    private String deviceSn;

    /**
     * 原始包数据
     */
    private String rawData;

    /**
     * 系统时间
     */
    private String sysTime;

    /**
     * 传感器ID
     */
    private String sensorId;

    /**
     * 检测时间
     */
    private String detectionTime;

    /**
     * 检测时间
     */
    private String fullTime;

    /**
     * 检测值
     */
    @SerializedName(alternate = "detectionAvgValue", value = "detectionValue")
    private String detectionValue;

    /**
     * 转速
     */
    private String runTime;

    /**
     * 检测目标ID
     */
    private String detectionTargetId;

    /**
     * 采集类型ID
     */
    private String collectTypeId;
    /**
     * app连接端口
     */
    private String port;


    /**
     * 异常状态ID
     */
    private String abnormalityId;

    /**
     * The setter below stores null as given. The empty-string substitution happens only on read,
     * so the field itself can still hold null.
     */
    public String getAbnormalityId() {
        return abnormalityId == null ? "" :abnormalityId;
    }

    public void setAbnormalityId(String abnormalityId) {
        this.abnormalityId = abnormalityId;
    }

    public String getCollectTypeId() {
        return collectTypeId == null ? "" :collectTypeId;
    }

    public void setCollectTypeId(String collectTypeId) {
        this.collectTypeId = collectTypeId;
    }

    public String getDetectionTargetId() {
        return detectionTargetId == null ? "" :detectionTargetId;
    }

    public void setDetectionTargetId(String detectionTargetId) {
        this.detectionTargetId = detectionTargetId;
    }

    /**
     * Defaults to "0" rather than "", unlike most getters here. This means getDetectionFloatTime
     * hands the converter a numeric string when the time was never set.
     */
    public String getDetectionTime() {
        return detectionTime == null ? "0" :detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }



    /**
     * A missing value reads as "0", whichever of the two JSON keys was absent. This matches
     * getDetectionTime, so both float accessors share the same fallback.
     */
    public String getDetectionValue() {
        return detectionValue == null ? "0" :detectionValue;
    }

    /**
     * Converts the "0"-defaulted time string. What an unparsable but non-null string yields
     * depends on StringUtils.toFloat.
     */
    public float getDetectionFloatTime(){
        return StringUtils.toFloat(getDetectionTime());
    }

    /**
     * Same path as getDetectionFloatTime. The value is read through getDetectionValue, so an unset
     * value is converted from "0".
     */
    public float getDetectionFloatValue(){
        return StringUtils.toFloat(getDetectionValue());
    }

    public void setDetectionValue(String detectionValue) {
        this.detectionValue = detectionValue;
    }

    public String getDeviceId() {
        return deviceId  == null ? "" :deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSn() {
        return deviceSn  == null ? "" :deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getId() {
        return id  == null ? "" :id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPort() {
        return port == null ? "" :port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getRawData() {
        return rawData == null ? "" :rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public String getRunTime() {
        return runTime  == null ? "" :runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getSensorId() {
        return sensorId  == null ? "" :sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public String getSysTime() {
        return sysTime  == null ? "" :sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getVersion() {
        return version == null ? "" :version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Unlike detectionTime, an unset fullTime reads as "", and no float accessor is built on it.
     */
    public String getFullTime() {
        return fullTime  == null ? "" : fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }
}
