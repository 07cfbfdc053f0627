/*
 * Draws a divider drawable to the right of every RecyclerView item except the last, so items in a
 * row are separated by a vertical line. getItemOffsets reserves the divider's width after each
 * item, and onDraw paints the line into that reserved gap. The drawable comes from the theme's
 * listDivider attribute unless setDrawable replaces it.
 */
package com.fentavia.v1.app.base.binding.viewadapter.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割线：VERTICAL 画在横向排列的 item 之间（竖线）
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    public enum LineDrawMode {
        VERTICAL
    }

    /**
     * Null when the theme defines no listDivider; both callbacks then return without reserving
     * space or drawing.
     */
    private Drawable divider;

    public DividerLine(Context context, LineDrawMode mode) {
        //默认使用系统分割线
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || isLast(view, parent, state)) {
            return;
        }
        // Only the right edge grows, by the drawable's intrinsic width; for example, a 2px divider
        // pushes the next item 2px to the right.
        outRect.right = divider.getIntrinsicWidth();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            // The line starts at the child's right edge, spans the reserved gap and runs the
            // child's full height.
            int left = child.getRight();
            divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
            divider.draw(c);
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the last index; with 5 items, position 4 gets no
        // divider and no offset.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
