// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * 饼图：第一个数据集的各点按 y 占总和的比例画成饼块（数据集颜色），从 rotationAngle（度，自 3 点钟顺时针）开始；
 * 选中的饼块沿半径向外偏移 selectionShift。setHighlightIndex 是原 fork 的成员。不画中心孔，不能旋转。
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    /**
     * Entry labels are never drawn here, whatever this flag says, while MPAndroidChart draws each
     * entry's label on its slice by default.
     */
    private boolean mDrawEntryLabels = true;
    /**
     * No center hole is ever drawn, so this flag has no effect, unlike MPAndroidChart, which draws
     * a hole by default.
     */
    private boolean mDrawHole = true;
    private float mRotationAngle = 270f;
    /**
     * Touch rotation does not exist in this stub, unlike MPAndroidChart, where this flag lets the
     * user spin the pie by dragging.
     */
    private boolean mRotationEnabled = true;
    private final RectF mCircle = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 数值显示为占总和的百分比 */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** 选中第 index 个饼块，-1 取消 */
    public void setHighlightIndex(int index) {
        highlight(0, index);
    }

    private float total(IPieDataSet set) {
        float total = 0;
        for (int j = 0; j < set.getEntryCount(); j++) total += set.getEntryForIndex(j).getY();
        return total;
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSetByIndex(0);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float textSize = dp(set.getValueTextSize());
        float left = dp(mExtraOffsets.left);
        float top = dp(mExtraOffsets.top);
        float width = getWidth() - left - dp(mExtraOffsets.right);
        float height = getHeight() - top - dp(mExtraOffsets.bottom);
        float radius = Math.min(width, height) / 2f - dp(set.getSelectionShift())
                - (set.isDrawValuesEnabled() && outside ? textSize * 2.5f + dp(12f) : 0f);
        mCircle.set(left + width / 2f - radius, top + height / 2f - radius,
                left + width / 2f + radius, top + height / 2f + radius);

        float total = total(set);
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float sweep = total == 0 ? 0 : e.getY() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float shift = mHighlight != null && mHighlightEntryIndex == j ? dp(set.getSelectionShift()) : 0f;
            mPaint.setColor(set.getColor(j));
            canvas.save();
            canvas.translate(cos * shift, sin * shift);
            canvas.drawArc(mCircle, angle, sweep, true, mPaint);
            canvas.restore();
            if (set.isDrawValuesEnabled() && e.getY() != 0) {
                String text = set.getValueFormatter().getFormattedValue(mUsePercentValues ? e.getY() / total * 100f : e.getY());
                float r = outside ? radius + shift + dp(10f) + textSize : radius * 0.65f + shift;
                float x = mCircle.centerX() + cos * r;
                float y = mCircle.centerY() + sin * r;
                if (outside) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(1f));
                    canvas.drawLine(mCircle.centerX() + cos * (radius + shift), mCircle.centerY() + sin * (radius + shift),
                            mCircle.centerX() + cos * (r - textSize * 0.8f), mCircle.centerY() + sin * (r - textSize * 0.8f), mPaint);
                    mPaint.setStyle(Paint.Style.FILL);
                }
                mTextPaint.setColor(set.getValueTextColor());
                canvas.drawText(text, x, y + textSize / 3f, mTextPaint);
            }
            angle += sweep;
        }
    }

    /** 点在饼内时按角度找饼块 */
    @Override
    protected int[] getIndicesAt(float x, float y) {
        float dx = x - mCircle.centerX();
        float dy = y - mCircle.centerY();
        if (Math.hypot(dx, dy) > mCircle.width() / 2f) return null;
        IPieDataSet set = mData.getDataSetByIndex(0);
        float total = total(set);
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle) % 360 + 720) % 360;
        float start = 0;
        for (int j = 0; j < set.getEntryCount(); j++) {
            start += total == 0 ? 0 : set.getEntryForIndex(j).getY() / total * 360f;
            if (angle < start) return new int[]{0, j};
        }
        return null;
    }

    @Override
    protected float[] getPosition(int dataSetIndex, int index) {
        IPieDataSet set = mData.getDataSetByIndex(0);
        float total = total(set);
        float before = 0;
        for (int j = 0; j < index; j++) before += set.getEntryForIndex(j).getY();
        double mid = Math.toRadians(mRotationAngle + (before + set.getEntryForIndex(index).getY() / 2f) / total * 360f);
        float r = mCircle.width() / 3f;
        return new float[]{mCircle.centerX() + (float) Math.cos(mid) * r, mCircle.centerY() + (float) Math.sin(mid) * r};
    }
}
