/*
 * Gives code that inflates or binds act_customer typed access to its RecyclerView and to one
 * bindable ToolbarViewModel variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.act_customer. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass implements
 * setViewModel and supplies the RecyclerView from its mapped views.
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
 * Holds the views of act_customer, 客户列表 (CustomerAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActCustomerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    /**
     * Null until setViewModel is called; only the subclass setter writes it, and getViewModel
     * returns it as it is.
     */
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * ActCustomerBindingImpl passes 0.
     */
    protected ActCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView mRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = mRecyclerView;
    }
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static ActCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActCustomerBinding>inflateInternal(inflater, R.layout.act_customer, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    public static ActCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActCustomerBinding>inflateInternal(inflater, R.layout.act_customer, null, false, component);
    }

    public static ActCustomerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActCustomerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_customer for this cast to hold.
        return (ActCustomerBinding)bind(component, view, R.layout.act_customer);
    }
}
