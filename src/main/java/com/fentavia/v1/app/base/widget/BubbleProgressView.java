/*
 * Draws a 6dp rounded track along the bottom with a filled part proportional to progress. Above it
 * sits a fixed-width bubble in the progress color that shows the rounded percentage. onMeasure
 * derives the height from the text font plus fixed dp gaps. onDraw lays everything out upward from
 * the bottom padding and clamps the bubble and its arrow inside the view.
 */
package com.fentavia.v1.app.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条：圆角进度条，上方气泡显示百分比，气泡尖角指向当前进度
 */
public class BubbleProgressView extends View {

    private static final int TRACK_COLOR = 0xFF3A3848;
    private static final int PROGRESS_COLOR = 0xFF30B0FF;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path arrow = new Path();
    private final float density;
    private float progress;

    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 0..1
     */
    public void setProgress(float progress) {
        // Out-of-range input is clamped, so 1.5 becomes 1, and invalidate schedules onDraw.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    private float bubbleHeight() {
        return textPaint.getFontSpacing() + 6 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 气泡 + 尖角 4dp + 间距 4dp + 进度条 6dp
        int height = (int) (bubbleHeight() + 14 * density) + getPaddingTop() + getPaddingBottom();
        // The width fills the available space; the height is the computed value, capped by an
        // AT_MOST limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float barBottom = getHeight() - getPaddingBottom();
        float barTop = barBottom - 6 * density;
        // Half of the 6dp bar height, so the bar ends are fully round.
        float radius = 3 * density;

        paint.setColor(TRACK_COLOR);
        rect.set(left, barTop, right, barBottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float x = left + (right - left) * progress;
        paint.setColor(PROGRESS_COLOR);
        rect.set(left, barTop, x, barBottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        String text = Math.round(progress * 100) + "%";
        // Sized for the widest text, 100%, so the bubble keeps the same width as the number
        // changes.
        float bubbleWidth = textPaint.measureText("100%") + 12 * density;
        float bubbleBottom = barTop - 8 * density;
        // Centres the bubble on x but keeps it within the padding. With 300px of content, an 80px
        // bubble and progress 0.1, x is 30 and the bubble's left edge is clamped from -10 to 0.
        float bubbleLeft = Math.max(left, Math.min(x - bubbleWidth / 2, right - bubbleWidth));
        rect.set(bubbleLeft, bubbleBottom - bubbleHeight(), bubbleLeft + bubbleWidth, bubbleBottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Keeps the 8dp-wide arrow off the bubble's rounded corners when the bubble is clamped at
        // an edge.
        float arrowX = Math.max(bubbleLeft + radius + 4 * density,
                Math.min(x, bubbleLeft + bubbleWidth - radius - 4 * density));
        arrow.reset();
        arrow.moveTo(arrowX - 4 * density, bubbleBottom);
        arrow.lineTo(arrowX + 4 * density, bubbleBottom);
        arrow.lineTo(arrowX, bubbleBottom + 4 * density);
        arrow.close();
        canvas.drawPath(arrow, paint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // rect still holds the bubble, and subtracting half of ascent plus descent centres the
        // text vertically.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
