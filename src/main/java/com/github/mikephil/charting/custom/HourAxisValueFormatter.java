/*
 * Labels each x position with hour and minute taken from the point's fullTime. The label is empty
 * when there is no DataEntity or the time can't be parsed.
 */
package com.github.mikephil.charting.custom;

import com.github.mikephil.charting.charts.LineChart;

/**
 * x 轴标签：点的时刻（时:分）
 */
public class HourAxisValueFormatter extends EntryAxisValueFormatter {

    public HourAxisValueFormatter(LineChart chart) {
        super(chart);
    }

    @Override
    String getLabel(Object data) {
        return formatTime(data, "HH:mm");
    }
}
