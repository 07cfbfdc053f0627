// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * 柱状图：每个点一根柱子（宽 0.85 个 x 单位，从 0 画到 y），颜色按数据集颜色循环。
 */
public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        // The flag is only stored and no shadow is drawn here, whereas MPAndroidChart paints a
        // gray full-height bar behind each bar when it is enabled.
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float getXPadding() {
        return 0.5f;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float top = toPixelY(Math.max(e.getY(), 0f));
                float bottom = toPixelY(Math.min(e.getY(), 0f));
                mPaint.setColor(set.getColor(j));
                canvas.save();
                canvas.clipRect(mContent);
                canvas.drawRect(toPixelX(e.getX() - BAR_WIDTH / 2f), top, toPixelX(e.getX() + BAR_WIDTH / 2f), bottom, mPaint);
                canvas.restore();
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e, toPixelX(e.getX()), mDrawValueAboveBar ? top - dp(4f) : top + dp(12f));
                }
            }
        }
    }
}
