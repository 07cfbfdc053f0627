// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * 有 x/y 轴的图表：画网格线、轴线、轴标签（文字来自轴的 ValueFormatter），数据由子类画在绘图区 mContent 里。
 * 只画左 y 轴；缩放、拖动不做，相关设置仅保存。
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mAutoScaleMinMaxEnabled;
    /** 绘图区（像素） */
    protected final RectF mContent = new RectF();
    private float mXMin;
    private float mXMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        // The flag is only stored and nothing is painted behind the content area, whereas
        // MPAndroidChart fills the grid background when it is enabled.
        mDrawGridBackground = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    /** x 轴两端在数据之外留出的宽度（x 的单位） */
    protected abstract float getXPadding();

    /** 画各数据集 */
    protected abstract void drawSeries(Canvas canvas);

    protected float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mAxisLeft.getAxisMinimum())
                / (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum()) * mContent.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float pad = Math.max(getXPadding(), mData.getXMax() == mData.getXMin() ? 0.5f : 0f);
        mXMin = mData.getXMin() - pad;
        mXMax = mData.getXMax() + pad;
        // The bottom space is a fixed 10% of the range here, whereas MPAndroidChart takes it from
        // the YAxis spaceBottom setting, which is 10 percent unless changed.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax(), mAxisLeft.getSpaceTop() / 100f, 0.1f);
        List<Float> yValues = mAxisLeft.computeLabelValues(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        List<Float> xValues = mXAxis.computeLabelValues(mData.getXMin(), mData.getXMax());

        mTextPaint.setTextSize(dp(10f));
        float textHeight = mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent;
        boolean yLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labelWidth = 0;
        if (yLabels) {
            for (float v : yValues) {
                labelWidth = Math.max(labelWidth, mTextPaint.measureText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft)));
            }
        }
        float xLabelSpace = xLabels ? textHeight + dp(6f) : 0f;
        mContent.set(dp(mExtraOffsets.left) + dp(8f) + (yLabels ? labelWidth + dp(6f) : 0f),
                dp(mExtraOffsets.top) + dp(12f) + (xBottom ? 0f : xLabelSpace),
                getWidth() - dp(mExtraOffsets.right) - dp(12f),
                getHeight() - dp(mExtraOffsets.bottom) - dp(6f) - (xBottom ? xLabelSpace : 0f));

        // y 轴：网格线与标签
        mPaint.setStyle(Paint.Style.STROKE);
        // Grid and axis lines of both axes use this fixed gray at 0.7 dp, whereas MPAndroidChart
        // reads line colour and width from each axis object.
        mPaint.setStrokeWidth(dp(0.7f));
        mPaint.setColor(Color.GRAY);
        mTextPaint.setColor(mAxisLeft.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v : yValues) {
            float y = toPixelY(v);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (yLabels) {
                canvas.drawText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft),
                        mContent.left - dp(6f), y + textHeight / 3f, mTextPaint);
            }
        }
        mPaint.setPathEffect(null);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }

        // x 轴：网格线与标签（标签不超出图表两边）
        float axisY = xBottom ? mContent.bottom : mContent.top;
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : xValues) {
            float x = toPixelX(v);
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                // The x grid lines reuse the paint after its path effect was cleared, so they are
                // always solid, whereas MPAndroidChart applies the x axis's own dash effect.
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (xLabels) {
                String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
                float half = mTextPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
                canvas.drawText(label, x, xBottom ? mContent.bottom + dp(4f) + textHeight * 0.8f : mContent.top - dp(4f), mTextPaint);
            }
        }

        drawSeries(canvas);
    }

    /** 数据点的数值文字 */
    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float x, float y) {
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y, mTextPaint);
    }

    /** x 离点击位置最近的点（点在绘图区内才算） */
    @Override
    protected int[] getIndicesAt(float x, float y) {
        if (!mContent.contains(x, y)) return null;
        int[] best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                float d = Math.abs(toPixelX(set.getEntryForIndex(j).getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new int[]{i, j};
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getPosition(int dataSetIndex, int index) {
        Entry e = mData.getDataSetByIndex(dataSetIndex).getEntryForIndex(index);
        return new float[]{toPixelX(e.getX()), toPixelY(e.getY())};
    }
}
