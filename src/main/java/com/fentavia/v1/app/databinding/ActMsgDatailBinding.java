/*
 * Holds the act_msg_datail views, which are a single TextView, titleTv, plus a ToolbarViewModel
 * slot. The static inflate and bind methods go through the androidx ViewDataBinding helpers for
 * R.layout.act_msg_datail and return the result typed as this class. setViewModel is abstract and
 * is implemented by the subclass.
 */
package com.fentavia.v1.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.ToolbarViewModel;

/**
 * Holds the views of act_msg_datail, 消息详情 (MessageDetailAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActMsgDatailBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleTv;
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * The subclass passes the view from slot 2 here. _localFieldCount is the number of observable
     * fields the base tracks.
     */
    protected ActMsgDatailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }
    /**
     * Each implementation decides what storing a model marks dirty.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    public static ActMsgDatailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMsgDatailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.act_msg_datail and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<ActMsgDatailBinding>inflateInternal(inflater, R.layout.act_msg_datail, root, attachToRoot, component);
    }

    public static ActMsgDatailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMsgDatailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached root that the caller must add to a container.
        return ViewDataBinding.<ActMsgDatailBinding>inflateInternal(inflater, R.layout.act_msg_datail, null, false, component);
    }

    public static ActMsgDatailBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from act_msg_datail, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMsgDatailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_msg_datail for this cast to hold.
        return (ActMsgDatailBinding)bind(component, view, R.layout.act_msg_datail);
    }
}
