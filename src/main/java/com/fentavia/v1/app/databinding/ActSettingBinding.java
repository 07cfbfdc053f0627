/*
 * Holds the act_setting views, which are a single TextView, versionNameTv, plus a ToolbarViewModel
 * slot. The static inflate and bind methods go through the androidx ViewDataBinding helpers for
 * R.layout.act_setting and return the binding typed as this class. setViewModel is abstract.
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
 * Holds the views of act_setting, 系统设置 (SettingAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActSettingBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView versionNameTv;
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * Subclasses pass the view here. _localFieldCount is how many observable fields the base
     * tracks.
     */
    protected ActSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView versionNameTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionNameTv = versionNameTv;
    }
    /**
     * Each implementation chooses what storing a model marks dirty.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    public static ActSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.act_setting and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<ActSettingBinding>inflateInternal(inflater, R.layout.act_setting, root, attachToRoot, component);
    }

    public static ActSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached root that the caller must add to a container.
        return ViewDataBinding.<ActSettingBinding>inflateInternal(inflater, R.layout.act_setting, null, false, component);
    }

    public static ActSettingBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from act_setting, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActSettingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_setting for this cast to hold.
        return (ActSettingBinding)bind(component, view, R.layout.act_setting);
    }
}
