/*
 * Registers a global layout listener on the activity's decor view and compares each visible-frame
 * height with the last stored height. A large drop is reported as the keyboard showing and a large
 * rise as it hiding. The instance made in setListener stays reachable through the registered
 * listener, and nothing here removes it.
 */
package com.fentavia.v1.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 通过 DecorView 可见区域高度的变化判断软键盘弹出/收起
 */
public class SoftKeyBoardListener {

    //可见高度变化超过该值(px)才认为是软键盘
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private final OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    /**
     * The first layout only records the height. A change of 200 px or less leaves the stored
     * height as it was, so small shifts are ignored. Example: with 1800 stored, a frame of 1000
     * calls keyBoardShow(800) and stores 1000; a later frame of 1800 calls keyBoardHide(800).
     */
    private void onLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        if (visibleHeight == 0) {
            visibleHeight = height;
        } else if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
            listener.keyBoardShow(visibleHeight - height);
            visibleHeight = height;
        } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
            listener.keyBoardHide(height - visibleHeight);
            visibleHeight = height;
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
