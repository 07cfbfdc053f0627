/*
 * Defines the contract for a reusable view: the caller sets a display style, binds a model with
 * its item type, and registers an action listener.
 */
package com.fentavia.v1.app.base.common.customview;

public interface ICustomView<S extends BaseCustomViewModel> {

    /**
     * 设置View的展示形式
     *
     * @param style
     */
    void setStyle(int style);

    /**
     * 设置View展示需要的数据
     */
    void setData(S viewModel, int itemType);

    /**
     * 设置事件监听
     */
    void setActionListener(ICustomViewActionListener listener);

}
