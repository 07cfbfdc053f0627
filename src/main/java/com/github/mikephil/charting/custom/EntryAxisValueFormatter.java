/*
 * Turns an x-axis value into a label by finding the matching entry and handing its attached data
 * to the subclass's getLabel. formatTime is the shared helper that time-based subclasses use to
 * reformat a DataEntity's fullTime.
 */
package com.github.mikephil.charting.custom;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.DataEntity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * x 值就是点在第一个数据集里的下标：取出该点，由它携带的 data 生成标签。下标越界时标签为空。
 */
abstract class EntryAxisValueFormatter extends ValueFormatter {
    private final BarLineChartBase<?> chart;

    EntryAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    /** data 为该点携带的对象（可能为 null） */
    abstract String getLabel(Object data);

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Before any data is set, or with no data sets, there is nothing to look up, so the label
        // is empty.
        if (chart.getData() == null || chart.getData().getDataSetCount() == 0) {
            return "";
        }
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        // Rounding maps fractional axis positions to the nearest entry: 2.4 gives index 2 and 2.5
        // gives 3.
        int index = Math.round(value);
        if (index < 0 || index >= set.getEntryCount()) {
            return "";
        }
        return getLabel(set.getEntryForIndex(index).getData());
    }

    /** DataEntity.fullTime（yyyy-MM-dd HH:mm:ss）按 pattern 重新格式化；缺失或格式不对时为空 */
    static String formatTime(Object data, String pattern) {
        // Labels are empty unless the data is a DataEntity with a fullTime.
        if (!(data instanceof DataEntity) || ((DataEntity) data).getFullTime() == null) {
            return "";
        }
        try {
            // Parses with the fixed source pattern, then formats with the caller's pattern; for
            // example, "HH:mm" keeps only hour and minute. New formatter objects on each call mean
            // no SimpleDateFormat is shared between threads.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(((DataEntity) data).getFullTime()));
        } catch (ParseException e) {
            return "";
        }
    }
}
