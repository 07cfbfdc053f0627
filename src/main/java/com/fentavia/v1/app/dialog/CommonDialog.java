/*
 * Base dialog on the CommonDialogStyle theme that, when built, can be cancelled by back press or
 * by a touch outside, and sits centred with a width of 80% of the screen and a height that fits
 * its content.
 */
package com.fentavia.v1.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.ScreenUtils;

public class CommonDialog extends Dialog {

    public Context mContext;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        initDialog();
    }

    /**
     * Runs from the constructor after mContext is assigned, because the width depends on it. For
     * example, a screen 1080 px wide gives a window 864 px wide. Zero decor padding lets that
     * width go entirely to content.
     */
    protected void initDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (0.8 * ScreenUtils.getScreenWidth(mContext));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
