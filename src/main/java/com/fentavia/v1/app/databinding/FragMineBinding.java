/*
 * Holds references to ten views of the frag_mine layout and a BaseViewModel variable. It also
 * offers static factories that inflate that layout or bind an existing view tree to it. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component on to the
 * overloads that take one. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.frag_mine. Subclasses supply setViewModel, while getViewModel just returns the stored
 * field.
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

public abstract class FragMineBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView companyLocationTv;
    @NonNull
    public final android.widget.TextView companyNameTv;
    @NonNull
    public final android.widget.ImageView headIv;
    @NonNull
    public final android.widget.TextView nameTv;
    @NonNull
    public final android.widget.TextView networkTypeTv;
    @NonNull
    public final android.widget.TextView phoneTv;
    @NonNull
    public final android.widget.TextView positionTv;
    @NonNull
    public final android.widget.ImageView settingIv;
    @NonNull
    public final android.widget.TextView t;
    @NonNull
    public final android.widget.TextView websiteTv;
    @Bindable
    protected BaseViewModel mViewModel;

    /**
     * The parameters follow the fields' alphabetical order, not layout order, so a caller must
     * pass the matching view in each position. _localFieldCount sets how many observable slots the
     * base class tracks.
     */
    protected FragMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView companyLocationTv
        , android.widget.TextView companyNameTv
        , android.widget.ImageView headIv
        , android.widget.TextView nameTv
        , android.widget.TextView networkTypeTv
        , android.widget.TextView phoneTv
        , android.widget.TextView positionTv
        , android.widget.ImageView settingIv
        , android.widget.TextView t
        , android.widget.TextView websiteTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyLocationTv = companyLocationTv;
        this.companyNameTv = companyNameTv;
        this.headIv = headIv;
        this.nameTv = nameTv;
        this.networkTypeTv = networkTypeTv;
        this.phoneTv = phoneTv;
        this.positionTv = positionTv;
        this.settingIv = settingIv;
        this.t = t;
        this.websiteTv = websiteTv;
    }
    public abstract void setViewModel(@Nullable BaseViewModel ViewModel);
    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    public static FragMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates frag_mine under root and attaches it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragMineBinding>inflateInternal(inflater, R.layout.frag_mine, root, attachToRoot, component);
    }

    public static FragMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the tree is inflated without parent layout params and left
        // for the caller to attach.
        return ViewDataBinding.<FragMineBinding>inflateInternal(inflater, R.layout.frag_mine, null, false, component);
    }

    public static FragMineBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragMineBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id lets the base bind choose the binding for frag_mine. The cast expects view
        // to come from that layout.
        return (FragMineBinding)bind(component, view, R.layout.frag_mine);
    }
}
