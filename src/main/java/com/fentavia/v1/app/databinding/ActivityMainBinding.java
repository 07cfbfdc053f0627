/*
 * Declares the typed handle for activity_main: a FrameLayout content area, a RadioGroup, four
 * RadioButtons and a bindable BaseViewModel. The subclass passes the views into the protected
 * constructor, which stores each once, and getViewModel returns whatever setViewModel stored. The
 * static inflate methods inflate R.layout.activity_main and return its binding, and bind attaches
 * one to an existing tree. The short overloads fill in DataBindingUtil's default component and
 * defer to the deprecated long ones.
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
 * Holds the views of activity_main, 主页底部四个标签 (MainActivity).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout fragmentContent;
    @NonNull
    public final android.widget.RadioButton homeTab;
    /**
     * The m prefix comes from the view id mRadioGroup, which ActivityMainBindingImpl maps to this
     * field. The field is public like the others.
     */
    @NonNull
    public final android.widget.RadioGroup mRadioGroup;
    @NonNull
    public final android.widget.RadioButton messageTab;
    @NonNull
    public final android.widget.RadioButton mineTab;
    @NonNull
    public final android.widget.RadioButton monitorTab;
    /**
     * Set by the subclass's setViewModel and read back by getViewModel; it is null until set.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fragmentContent
        , android.widget.RadioButton homeTab
        , android.widget.RadioGroup mRadioGroup
        , android.widget.RadioButton messageTab
        , android.widget.RadioButton mineTab
        , android.widget.RadioButton monitorTab
    ) {
        // A local field count of 0 from the subclass means no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContent = fragmentContent;
        this.homeTab = homeTab;
        this.mRadioGroup = mRadioGroup;
        this.messageTab = messageTab;
        this.mineTab = mineTab;
        this.monitorTab = monitorTab;
    }
    public abstract void setViewModel(@Nullable BaseViewModel ViewModel);
    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated tree is added to root.
        // Otherwise root only supplies layout parameters.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the caller must place the returned root view itself.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_main for this cast to hold.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
