/*
 * Exposes twenty views of the frag_monitor layout as final fields and carries a ToolbarViewModel
 * variable. Static factories inflate the layout or bind an existing view tree to it. Field values
 * arrive only through the protected constructor, so the subclass decides which inflated view lands
 * in each field. The non-deprecated inflate and bind overloads fill in DataBindingUtil's default
 * component and forward to the overloads that take one. Those overloads call ViewDataBinding with
 * R.layout.frag_monitor.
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

public abstract class FragMonitorBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Fields are declared in case-sensitive alphabetical order of their names, and the constructor
     * takes them in the same order. For example, mToolbar precedes moreMessageTv because uppercase
     * T sorts before o.
     */
    @NonNull
    public final android.widget.ImageView catcherMonitorIv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dirtCatcherRv;
    @NonNull
    public final android.widget.TextView dirtCatcherTv;
    @NonNull
    public final androidx.appcompat.widget.Toolbar mToolbar;
    @NonNull
    public final android.widget.TextView moreMessageTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView msgRecyclerView;
    @NonNull
    public final android.widget.TextView msgT;
    /**
     * pocketColorView, pocketNumTv, pocketOneRv, pocketTwoRv and pocketTypeView make a set of two
     * LinearLayouts, a TextView and two RecyclerViews. The pulseValve fields below repeat those
     * types.
     */
    @NonNull
    public final android.widget.LinearLayout pocketColorView;
    @NonNull
    public final android.widget.TextView pocketNumTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pocketOneRv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pocketTwoRv;
    @NonNull
    public final android.widget.LinearLayout pocketTypeView;
    @NonNull
    public final android.widget.LinearLayout pulseValveColorView;
    @NonNull
    public final android.widget.TextView pulseValveNumTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pulseValveOneRv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pulseValveTwoRv;
    @NonNull
    public final android.widget.LinearLayout pulseValveTypeView;
    @NonNull
    public final android.widget.TextView statusTv;
    /**
     * txvTitle is the one field the subclass writes, with the view model's titleText.
     */
    @NonNull
    public final android.widget.TextView txvTitle;
    @NonNull
    public final android.view.View v;
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the subclass
     * passes 1. The remaining arguments must follow the field order above.
     */
    protected FragMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView catcherMonitorIv
        , androidx.recyclerview.widget.RecyclerView dirtCatcherRv
        , android.widget.TextView dirtCatcherTv
        , androidx.appcompat.widget.Toolbar mToolbar
        , android.widget.TextView moreMessageTv
        , androidx.recyclerview.widget.RecyclerView msgRecyclerView
        , android.widget.TextView msgT
        , android.widget.LinearLayout pocketColorView
        , android.widget.TextView pocketNumTv
        , androidx.recyclerview.widget.RecyclerView pocketOneRv
        , androidx.recyclerview.widget.RecyclerView pocketTwoRv
        , android.widget.LinearLayout pocketTypeView
        , android.widget.LinearLayout pulseValveColorView
        , android.widget.TextView pulseValveNumTv
        , androidx.recyclerview.widget.RecyclerView pulseValveOneRv
        , androidx.recyclerview.widget.RecyclerView pulseValveTwoRv
        , android.widget.LinearLayout pulseValveTypeView
        , android.widget.TextView statusTv
        , android.widget.TextView txvTitle
        , android.view.View v
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catcherMonitorIv = catcherMonitorIv;
        this.dirtCatcherRv = dirtCatcherRv;
        this.dirtCatcherTv = dirtCatcherTv;
        this.mToolbar = mToolbar;
        this.moreMessageTv = moreMessageTv;
        this.msgRecyclerView = msgRecyclerView;
        this.msgT = msgT;
        this.pocketColorView = pocketColorView;
        this.pocketNumTv = pocketNumTv;
        this.pocketOneRv = pocketOneRv;
        this.pocketTwoRv = pocketTwoRv;
        this.pocketTypeView = pocketTypeView;
        this.pulseValveColorView = pulseValveColorView;
        this.pulseValveNumTv = pulseValveNumTv;
        this.pulseValveOneRv = pulseValveOneRv;
        this.pulseValveTwoRv = pulseValveTwoRv;
        this.pulseValveTypeView = pulseValveTypeView;
        this.statusTv = statusTv;
        this.txvTitle = txvTitle;
        this.v = v;
    }
    /**
     * The subclass stores the value, sets a dirty bit and queues a rebind so the title refreshes.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    public static FragMonitorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragMonitorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates frag_monitor under root and attaches it only when attachToRoot
        // is true.
        return ViewDataBinding.<FragMonitorBinding>inflateInternal(inflater, R.layout.frag_monitor, root, attachToRoot, component);
    }

    public static FragMonitorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragMonitorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the tree is inflated standalone and the caller attaches
        // it.
        return ViewDataBinding.<FragMonitorBinding>inflateInternal(inflater, R.layout.frag_monitor, null, false, component);
    }

    public static FragMonitorBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragMonitorBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the frag_monitor layout id so the base bind can pick the binding. The cast
        // expects a view tree from that layout.
        return (FragMonitorBinding)bind(component, view, R.layout.frag_monitor);
    }
}
