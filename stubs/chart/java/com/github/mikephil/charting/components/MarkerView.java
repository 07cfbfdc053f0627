// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 选中点上方弹出的视图（由布局填充）。子类在 refreshContent 里填内容后调用 super 重新测量。
 */
public class MarkerView extends RelativeLayout {
    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** 设了图表时 marker 不会画出图表边界 */
    public void setChartView(Chart<?> chart) {
        mChart = chart;
    }

    public void refreshContent(Entry e, Highlight highlight) {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** 画在 (posX, posY) 的正上方；上方放不下时画在下方 */
    public void draw(Canvas canvas, float posX, float posY) {
        // MPAndroidChart puts the marker's top-left corner at the point plus getOffset(), which is
        // zero by default, whereas this stub centers the marker above the point with a 6 dp gap.
        float gap = getResources().getDisplayMetrics().density * 6f;
        float left = posX - getWidth() / 2f;
        float top = posY - getHeight() - gap;
        if (mChart != null) {
            left = Math.max(0f, Math.min(mChart.getWidth() - getWidth(), left));
            if (top < 0f) top = posY + gap;
        }
        int save = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
