/*
 * Labels each x position with month and day taken from the point's fullTime. The label is empty
 * when there is no DataEntity or the time can't be parsed.
 */
package com.github.mikephil.charting.custom;

import com.github.mikephil.charting.charts.LineChart;

/**
 * x 轴标签：点的日期（月-日）
 */
public class DaysAxisValueFormatter extends EntryAxisValueFormatter {

    public DaysAxisValueFormatter(LineChart chart) {
        super(chart);
    }

    @Override
    String getLabel(Object data) {
        return formatTime(data, "MM-dd");
    }
}
