/*
 * A LinearLayoutManager, vertical by default, whose smooth scrolls use a slower custom
 * LinearSmoothScroller and whose measurement cache is turned off.
 */
package com.fentavia.v1.app.base.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 滚得比默认慢，便于看清滚到了哪一项
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL, false);
    }

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // 列表在 NestedScrollView 里高度为 wrap_content：数据一到就 smoothScrollToPosition 时，首次布局前
        // 滚动按高度 0 量过 item，缓存会让之后的测量沿用 0（没有图片加载来触发重新测量时整排不可见）
        setMeasurementCacheEnabled(false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 320 dpi this is 0.25 ms per pixel against the default 0.078, so each pixel
                // takes 3.2 times as long.
                return 80f / displayMetrics.densityDpi; //默认 25f，约慢三倍
            }
        };
        // The scroller keeps moving until the target item is laid out, then settles it into view.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
