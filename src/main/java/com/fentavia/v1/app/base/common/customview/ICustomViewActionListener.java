/*
 * Callback through which a custom view reports a named action, the clicked view and its bound
 * model.
 */
package com.fentavia.v1.app.base.common.customview;

import android.view.View;

public interface ICustomViewActionListener {

    /**
     * Action name for a click on the view's root.
     */
    String ACTION_ROOT_VIEW_CLICKED = "action_root_view_clicked";

    void onAction(String action, View view, BaseCustomViewModel viewModel);

}
