// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * 图表基类：保存数据与设置，没有数据时画提示文字，点击选中一个点（回调监听并显示 marker）。
 * 动画不做，animateX/animateY 只重画。
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    private String mNoDataText = "No chart data available.";
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private OnChartValueSelectedListener mSelectionListener;
    /** 额外留白（dp）：左、上、右、下 */
    protected final RectF mExtraOffsets = new RectF();
    /** 当前选中的点：mHighlight 为 null 表示没有 */
    protected Highlight mHighlight;
    protected int mHighlightEntryIndex = -1;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** 数据变化后调用：清掉选中，重画 */
    public void notifyDataSetChanged() {
        mHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /**
     * Neither the description nor the legend is ever drawn by this stub, whereas MPAndroidChart
     * draws both by default.
     */
    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * The coefficient is stored as given and never read, so drags get no deceleration, whereas
     * MPAndroidChart clamps it to the range 0 to 0.999 and uses it to slow a fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets.set(left, top, right, bottom);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void animateX(int durationMillis) {
        // This only redraws with the final values, whereas MPAndroidChart animates the data in
        // over durationMillis.
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        // Both the duration and the easing function are ignored and the chart just redraws,
        // whereas MPAndroidChart grows the y values over time along the easing curve.
        invalidate();
    }

    /** 选中第 dataSetIndex 组的第 index 个点；index < 0 取消选中 */
    protected void highlight(int dataSetIndex, int index) {
        if (index < 0 || mData == null) {
            mHighlight = null;
            return;
        }
        Entry e = mData.getDataSetByIndex(dataSetIndex).getEntryForIndex(index);
        mHighlight = new Highlight(e.getX(), e.getY(), dataSetIndex);
        mHighlightEntryIndex = index;
    }

    /** 画数据（数据不为空时） */
    protected abstract void drawData(Canvas canvas);

    /** 点 (x, y) 处的数据点：{数据集下标, 点下标}，没有则为 null */
    protected abstract int[] getIndicesAt(float x, float y);

    /** 第 dataSetIndex 组第 index 个点在图上的位置（marker 指向这里） */
    protected abstract float[] getPosition(int dataSetIndex, int index);

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        if (mHighlight != null && mMarker != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            if (mHighlightEntryIndex < set.getEntryCount()) {
                mMarker.refreshContent(set.getEntryForIndex(mHighlightEntryIndex), mHighlight);
                float[] p = getPosition(mHighlight.getDataSetIndex(), mHighlightEntryIndex);
                mMarker.draw(canvas, p[0], p[1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled
                && Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            int[] hit = getIndicesAt(event.getX(), event.getY());
            highlight(hit == null ? 0 : hit[0], hit == null ? -1 : hit[1]);
            invalidate();
            if (mSelectionListener != null) {
                if (mHighlight == null) {
                    mSelectionListener.onNothingSelected();
                } else {
                    mSelectionListener.onValueSelected(mData.getDataSetByIndex(hit[0]).getEntryForIndex(hit[1]), mHighlight);
                }
            }
        }
        return true;
    }
}
