/*
 * Exposes the frag_web layout's FastWebView as a final field and holds a ToolbarViewModel variable
 * for subclasses to set. Static factories inflate R.layout.frag_web or bind an existing view tree
 * to it. Overloads without a component pass DataBindingUtil's default one to the overloads that
 * take one.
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

public abstract class FragWebBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.fentavia.v1.app.base.web.FastWebView mFastWebView;
    @Bindable
    protected ToolbarViewModel mViewModel;

    protected FragWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fentavia.v1.app.base.web.FastWebView mFastWebView
    ) {
        // _localFieldCount sets how many observable slots the base class will track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.mFastWebView = mFastWebView;
    }
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    public static FragWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates frag_web under root, attaching it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragWebBinding>inflateInternal(inflater, R.layout.frag_web, root, attachToRoot, component);
    }

    public static FragWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the tree is left unattached for the caller to add.
        return ViewDataBinding.<FragWebBinding>inflateInternal(inflater, R.layout.frag_web, null, false, component);
    }

    public static FragWebBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragWebBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The frag_web layout id lets the base bind pick the binding. The cast expects a view tree
        // from that layout.
        return (FragWebBinding)bind(component, view, R.layout.frag_web);
    }
}
