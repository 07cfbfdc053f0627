// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpacePercentTop = 10f;
    private boolean mDrawZeroLine;

    /** 标签总画在绘图区左侧，此设置仅保存 */
    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    /** 未指定最大值时，数据上方留出的空白（占范围的百分比） */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    /**
     * This is stored only and never drawn, whereas MPAndroidChart draws a line at y = 0 when it is
     * enabled.
     */
    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }
}
