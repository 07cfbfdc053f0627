/*
 * Declares only two constructors that pass straight to NestedScrollView, so all scrolling
 * behaviour comes from the parent class.
 */
package com.fentavia.v1.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 首页外层滚动容器
 */
public class LockableNestedScrollView extends NestedScrollView {

    public LockableNestedScrollView(Context context) {
        super(context);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
