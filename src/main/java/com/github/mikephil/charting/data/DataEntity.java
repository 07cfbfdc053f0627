/*
 * Holds the data attached to each chart entry. fullTime is read by the axis formatters and the
 * markers, and name and unit are read by the markers. Getters return the raw fields, which may be
 * null, so readers must handle null, as formatTime does for fullTime and MonitorMarkerView does
 * for unit.
 */
package com.github.mikephil.charting.data;

/**
 * 折线图每个点携带的数据（Entry.data）：时间、检测项名称与单位，供 x 轴标签和 marker 使用。
 */
public class DataEntity {
    /**
     * "today"、"thisWeek" 或 "thisMonth"
     */
    private String type;
    private String detectionTime;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String fullTime;
    private String name;
    private String unit;

    public DataEntity() {
    }

    /**
     * fullTime must follow the documented pattern for the time-based axis formatters to produce
     * labels; any other format makes them return an empty string.
     */
    public DataEntity(String type, String detectionTime, String fullTime, String name, String unit) {
        this.type = type;
        this.detectionTime = detectionTime;
        this.fullTime = fullTime;
        this.name = name;
        this.unit = unit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    public String getFullTime() {
        return fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
