/*
 * One labelled statistic with an int num and an int value, both 0 until set, and a colorValue.
 */
package com.fentavia.v1.app.entity;

/**
 * 统计数据
 *
 */
public class StatisticsEntity {
    private String name;
    private int num;
    private String colorValue;
    private int value;


    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Falls back to a fixed color string when unset, unlike the name getter, which falls back to
     * an empty string.
     */
    public String getColorValue() {
        return colorValue==null?"#30B0FF":colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
