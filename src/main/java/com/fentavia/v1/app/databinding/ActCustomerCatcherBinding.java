/*
 * Gives code that inflates or binds act_customer_catcher typed access to its FrameLayout and to
 * one bindable ToolbarViewModel variable. Each inflate overload resolves the layout through
 * ViewDataBinding.inflateInternal, and each bind overload goes through ViewDataBinding.bind.
 * Callers that give no component get DataBindingUtil.getDefaultComponent(). The subclass
 * implements setViewModel and supplies mFrameLayout from its mapped slots.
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
 * Holds the views of act_customer_catcher, 客户设备 (CustomerCatcherAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActCustomerCatcherBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout mFrameLayout;
    /**
     * Null until a value is set; the subclass's setViewModel is the only writer, and getViewModel
     * returns the stored reference.
     */
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount because it observes no fields.
     */
    protected ActCustomerCatcherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout mFrameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFrameLayout = mFrameLayout;
    }
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters, and root may be null.
     */
    public static ActCustomerCatcherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActCustomerCatcherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActCustomerCatcherBinding>inflateInternal(inflater, R.layout.act_customer_catcher, root, attachToRoot, component);
    }

    /**
     * Same as inflating with a null parent and no attaching; the caller places the returned root
     * view.
     */
    public static ActCustomerCatcherBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActCustomerCatcherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActCustomerCatcherBinding>inflateInternal(inflater, R.layout.act_customer_catcher, null, false, component);
    }

    public static ActCustomerCatcherBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActCustomerCatcherBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_customer_catcher for this cast to hold.
        return (ActCustomerCatcherBinding)bind(component, view, R.layout.act_customer_catcher);
    }
}
