// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * 折线图：折线穿过各点，可填充线下区域（填充到 IFillFormatter 给出的 y），画圆点和数值。
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXPadding() {
        return 0f;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) continue;
            Path line = new Path();
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) line.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                else line.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
            canvas.save();
            canvas.clipRect(mContent);
            if (set.isDrawFilledEnabled()) {
                float fillY = toPixelY(set.getFillFormatter() == null ? getAxisLeft().getAxisMinimum()
                        : set.getFillFormatter().getFillLinePosition(set, this));
                Path fill = new Path(line);
                fill.lineTo(toPixelX(set.getEntryForIndex(count - 1).getX()), fillY);
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), fillY);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    // The fill alpha is fixed at 85 here, whereas MPAndroidChart reads it from the
                    // data set, where it is 85 unless changed.
                    mPaint.setAlpha(85);
                    canvas.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            // Circles are always drawn solid with no hole, whereas MPAndroidChart draws them only
            // when they are enabled and by default cuts a white hole in each one.
            mPaint.setColor(set.getCircleColor());
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), dp(set.getCircleRadius()), mPaint);
            }
            canvas.restore();
            // 点太多时数值会挤成一片，和原库一样只在少于 100 个点时画
            if (set.isDrawValuesEnabled() && count < 100) {
                for (int j = 0; j < count; j++) {
                    Entry e = set.getEntryForIndex(j);
                    drawValue(canvas, set, e, toPixelX(e.getX()), toPixelY(e.getY()) - dp(5f));
                }
            }
        }
    }
}
