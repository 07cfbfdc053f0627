/*
 * Uses the entry's attached data as the x-axis label when it is a String. Null or other data types
 * give an empty label.
 */
package com.github.mikephil.charting.custom;

import com.github.mikephil.charting.charts.BarChart;

/**
 * x 轴标签：柱子携带的字符串（BlowDetailAct 放的是统计项名称）
 */
public class StringAxisValueFormatter extends EntryAxisValueFormatter {

    public StringAxisValueFormatter(BarChart chart) {
        super(chart);
    }

    @Override
    String getLabel(Object data) {
        return data instanceof String ? (String) data : "";
    }
}
