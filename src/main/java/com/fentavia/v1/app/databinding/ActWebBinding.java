/*
 * Declares the typed handle for act_web: one FrameLayout, flContainer, and a bindable
 * BaseViewModel. The protected constructor receives the view from the subclass. The static inflate
 * and bind methods create or attach a binding for R.layout.act_web, and the short overloads supply
 * DataBindingUtil's default component.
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
 * Holds the views of act_web, 网页容器 (WebActivity).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActWebBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flContainer;
    /**
     * Stored by the subclass's setViewModel and returned by getViewModel. It stays null until
     * something is set.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    protected ActWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flContainer
    ) {
        // The subclass passes a zero local field count, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }
    public abstract void setViewModel(@Nullable BaseViewModel ViewModel);
    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    public static ActWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root.
        return ViewDataBinding.<ActWebBinding>inflateInternal(inflater, R.layout.act_web, root, attachToRoot, component);
    }

    public static ActWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attaching, so the caller adds the returned root view to a
        // container.
        return ViewDataBinding.<ActWebBinding>inflateInternal(inflater, R.layout.act_web, null, false, component);
    }

    public static ActWebBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActWebBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_web for this cast to hold.
        return (ActWebBinding)bind(component, view, R.layout.act_web);
    }
}
