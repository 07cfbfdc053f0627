/*
 * Builds styled text step by step: append records where the new text starts, and each style call
 * spans from that start to the current end. A style therefore covers only the latest piece. A
 * style set before any append covers an empty range at 0. create returns the same live builder, so
 * later appends still change it.
 */
package com.fentavia.v1.app.utils;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

/**
 * 富文本构建：每个样式作用于最近一次 append 的那段文字
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        return setSpan(span);
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * isSp 为 true 时 size 单位为 sp，否则为 px
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        // For sp, applyDimension scales by the system display metrics and the cast truncates the
        // result; for example, 14 sp at a scaled density of 2.0 gives 28 px.
        int px = isSp ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, Resources.getSystem().getDisplayMetrics()) : size;
        return setSpan(new AbsoluteSizeSpan(px));
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils setSpan(Object span) {
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge, including the next append,
        // does not take on this style.
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
