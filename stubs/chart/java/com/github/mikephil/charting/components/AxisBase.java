// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标轴：范围、标签位置与格式。setLabelVisible、setAxisMaxLabels 是原 fork 加的成员。
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private DashPathEffect mGridDashPathEffect;
    private boolean mDrawLimitLinesBehindData;
    private boolean mCenterAxisLabels;
    private int mLabelCount = 6;
    private int mAxisMaxLabels = 25;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mCustomMinimum;
    private boolean mCustomMaximum;
    private float mAxisMinimum;
    private float mAxisMaximum;

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f == null ? new ValueFormatter() {
        } : f;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setLabelVisible(boolean visible) {
        mDrawLabels = visible;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setDrawLimitLinesBehindData(boolean value) {
        // This is stored only and never read, while MPAndroidChart uses it to draw limit lines
        // underneath the data instead of on top.
        mDrawLimitLinesBehindData = value;
    }

    public void setCenterAxisLabels(boolean enabled) {
        // This is stored only and never read, while MPAndroidChart uses it to move each label to
        // the middle between two grid lines.
        mCenterAxisLabels = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public void setAxisMaxLabels(int labels) {
        mAxisMaxLabels = Math.max(2, labels);
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** 由数据范围算出未手动指定的最小/最大值，上下各留 space 比例的空白 */
    public void calculate(float dataMin, float dataMax, float spaceTop, float spaceBottom) {
        float range = Math.abs(dataMax - dataMin);
        if (!mCustomMinimum) mAxisMinimum = dataMin - range * spaceBottom;
        if (!mCustomMaximum) mAxisMaximum = dataMax + range * spaceTop;
        // When the bounds meet and neither is fixed, only the minimum drops by 1 (data 5..5 gives
        // 4..5), whereas MPAndroidChart widens both ends, giving 4..6.
        if (mAxisMaximum <= mAxisMinimum) {
            if (mCustomMinimum) mAxisMaximum = mAxisMinimum + 1f;
            else mAxisMinimum = mAxisMaximum - 1f;
        }
    }

    /** 标签所在的值：强制个数时在 min..max 上均分，否则取“整”步长（1/2/5×10^n，不小于粒度） */
    public List<Float> computeLabelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = Math.min(mLabelCount, mAxisMaxLabels);
        double range = max - min;
        if (range <= 0) {
            values.add(min);
        } else if (mForceLabels) {
            for (int i = 0; i < count; i++) values.add((float) (min + range * i / (count - 1)));
        } else {
            double raw = range / (count - 1);
            double mag = Math.pow(10, Math.floor(Math.log10(raw)));
            double norm = raw / mag;
            double step = mag * (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1);
            if (mGranularityEnabled) step = Math.max(step, mGranularity);
            double first = Math.ceil(min / step) * step;
            for (int i = 0; first + i * step <= max + step * 1e-6; i++) {
                values.add((float) (first + i * step) + 0f); // + 0f：-0 变成 0
            }
        }
        return values;
    }
}
