/*
 * Builds the shared picker shell in code: a full-screen dialog whose root paints outSideColor, a
 * panel with a cancel and confirm title bar, and a row of wheel columns. Subclasses call addWheel
 * from their constructors to add columns, and they implement onSubmit, which the confirm button
 * runs before dismissing. Colors and sizes are read from PickerOptions when the shell and each
 * wheel are built, so later option changes do not restyle the views already made.
 */
package com.fentavia.v1.app.base.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fentavia.v1.app.base.picker.configure.PickerOptions;
import com.fentavia.v1.app.base.utils.ScreenUtils;

/**
 * 选择器外壳：全屏 Dialog（背景为 outSideColor），面板在底部（isDialog 时居中），
 * 上方标题栏含 取消 / 确定，下方一排滚轮。Dialog 窗口在 PopupWindow 之上，所以在弹窗里也能用。
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout wheelsLayout;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;

        // The root fills the window, so taps outside the panel land on it and close the picker
        // when it is cancelable.
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(options.outSideColor);
        root.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true); //面板内的点击不算外部点击

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = titleButton(context, "取消", 0xFF999999);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = titleButton(context, "确定", 0xFF30B0FF);
        submit.setOnClickListener(v -> {
            // The subclass reports the selection first, and the dialog is dismissed even if no
            // listener is set.
            onSubmit(v);
            dismiss();
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A zero-size spacer with weight 1 pushes the two buttons to opposite ends of the bar.
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setBackgroundColor(options.bgColorWheel);
        panel.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Sits at the bottom by default; with isDialog the panel is centered with 30dp side
        // margins.
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        if (options.isDialog) {
            panelParams.leftMargin = panelParams.rightMargin = dp(30);
        }
        root.addView(panel, panelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // This makes the back press follow cancelable as well, matching the outside-tap rule
        // above.
        dialog.setCancelable(options.cancelable);
        Window window = dialog.getWindow();
        // The transparent background and full-size window let the root's own color act as the
        // backdrop, and clearing FLAG_DIM_BEHIND keeps the system dim from being added on top of
        // it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 新增一栏滚轮；label 非空时显示在滚轮右侧（居中标签）
     */
    protected Wheel addWheel(int gravity, String label) {
        Context context = options.context;
        LinearLayout column = new LinearLayout(context);
        // Horizontal placement comes from the given gravity, while vertical placement is always
        // centered.
        column.setGravity(gravity | Gravity.CENTER_VERTICAL);
        Wheel wheel = new Wheel(context, options);
        column.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null label and an empty label both mean no label view is added.
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextColor(options.textColorCenter);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            column.addView(labelView);
        }
        // Zero width with weight 1 gives each visible column an equal share of the row, so two
        // visible wheels get half each; GONE columns take no space.
        wheelsLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView titleButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(float value) {
        return ScreenUtils.dip2px(options.context, value);
    }

    /**
     * 一个滚轮：下标 0..n-1 显示 texts；选中行上下两条线用 dividerColor 绘制
     */
    protected static class Wheel extends NumberPicker {

        private final Paint dividerPaint = new Paint();
        /**
         * Half the distance between the two custom lines in pixels; on a 3.0-density screen this
         * is 72px, so the lines sit 144px apart around the center.
         */
        private final float halfGap;

        Wheel(Context context, PickerOptions options) {
            super(context);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS); //禁止弹出键盘编辑
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            halfGap = 24 * dm.density; //系统默认两条选中线相距 48dp
            dividerPaint.setColor(options.dividerColor);
            // At least 1px, and 1dp on screens where the density is above 1.
            dividerPaint.setStrokeWidth(Math.max(1f, dm.density));
            // Setting the text color and size and hiding the built-in divider need API 29 setters;
            // on older versions the platform's own text style and divider remain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setTextColor(options.textColorCenter);
                setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent, dm));
                setSelectionDividerHeight(0);
            }
        }

        void setItems(String[] texts, int index, boolean cyclic) {
            // Cleared first, so changing the range never leaves NumberPicker holding an array
            // shorter than the new range.
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(Math.max(texts.length - 1, 0));
            // An empty list becomes one blank item, so the range 0..0 still has something to show.
            setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
            // The index is clamped into range: index 7 with 3 texts selects 2, and -1 selects 0.
            setValue(Math.max(0, Math.min(index, getMaxValue())));
            setWrapSelectorWheel(cyclic);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The lines are drawn after super so they sit above the wheel text, halfGap above and
            // below the vertical center.
            float center = getHeight() / 2f;
            canvas.drawLine(0, center - halfGap, getWidth(), center - halfGap, dividerPaint);
            canvas.drawLine(0, center + halfGap, getWidth(), center + halfGap, dividerPaint);
        }
    }
}
