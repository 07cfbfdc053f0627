/*
 * Gives code that inflates or binds act_loading typed access to relayTv and to one bindable
 * variable of type BaseViewModel rather than ToolbarViewModel. The inflate overloads go through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, all with
 * R.layout.act_loading. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The subclass implements setViewModel and supplies relayTv.
 */
package com.fentavia.v1.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseViewModel;

/**
 * Holds the views of act_loading, 启动页 (LoadingActivity).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActLoadingBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView relayTv;
    /**
     * ActLoadingBindingImpl stores this value but binds nothing from it; it stays null until
     * setViewModel is called.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount, since it observes no fields.
     */
    protected ActLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView relayTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relayTv = relayTv;
    }
    public abstract void setViewModel(@Nullable BaseViewModel ViewModel);
    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters.
     */
    public static ActLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActLoadingBinding>inflateInternal(inflater, R.layout.act_loading, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attaching; the caller must add the returned root view.
     */
    public static ActLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActLoadingBinding>inflateInternal(inflater, R.layout.act_loading, null, false, component);
    }

    public static ActLoadingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLoadingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_loading for this cast to hold.
        return (ActLoadingBinding)bind(component, view, R.layout.act_loading);
    }
}
