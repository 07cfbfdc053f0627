/*
 * Holds one home-page device entry: its id, name, logo and three counts (catchers, valves and
 * abnormal valves). The counts are kept as strings rather than numbers. Every getter returns an
 * empty string instead of null, so code that parses a count must handle the empty case.
 */
package com.fentavia.v1.app.entity;

/**
 * 首页设备（除尘器数、阀数、异常阀数）
 */
public class DeviceEntity {

    private String id;
    private String name;
    private String logo;
    private String catcherNum;
    private String valveNum;
    private String abnormalValveNum;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public String getCatcherNum() {
        return catcherNum == null ? "" : catcherNum;
    }

    public String getValveNum() {
        return valveNum == null ? "" : valveNum;
    }

    public String getAbnormalValveNum() {
        return abnormalValveNum == null ? "" : abnormalValveNum;
    }
}
