/*
 * Abstract binding for the act_blowe layout. Its public fields expose the bar chart, the period
 * radio group and its buttons, the title, the more link and the message list, and it holds a
 * ToolbarViewModel variable. Every static inflate and bind method resolves to R.layout.act_blowe
 * through ViewDataBinding. ActBloweBindingImpl supplies setViewModel and fills the fields from its
 * view slots.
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
 * Holds the views of act_blowe, 喷吹分析 (BlowDetailAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActBloweBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each field is a view with an id in act_blowe; the subclass fills them from its slots 2 to 9.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.BarChart mBarChart;
    @NonNull
    public final android.widget.RadioButton monitorDayRb;
    @NonNull
    public final android.widget.RadioButton monitorMouthRb;
    @NonNull
    public final android.widget.RadioGroup monitorRg;
    @NonNull
    public final android.widget.RadioButton monitorWeekRb;
    @NonNull
    public final android.widget.TextView moreTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView msgRv;
    @NonNull
    public final android.widget.TextView titleTv;
    /**
     * Read by executeBindings in the subclass; only setViewModel assigns it, so it stays null
     * until then.
     */
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields tracked, and the subclass passes 0.
     */
    protected ActBloweBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.BarChart mBarChart
        , android.widget.RadioButton monitorDayRb
        , android.widget.RadioButton monitorMouthRb
        , android.widget.RadioGroup monitorRg
        , android.widget.RadioButton monitorWeekRb
        , android.widget.TextView moreTv
        , androidx.recyclerview.widget.RecyclerView msgRv
        , android.widget.TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBarChart = mBarChart;
        this.monitorDayRb = monitorDayRb;
        this.monitorMouthRb = monitorMouthRb;
        this.monitorRg = monitorRg;
        this.monitorWeekRb = monitorWeekRb;
        this.moreTv = moreTv;
        this.msgRv = msgRv;
        this.titleTv = titleTv;
    }
    /**
     * Marks the model dirty and schedules a rebind instead of updating the views at once.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot true, the layout is added to root.
     */
    public static ActBloweBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActBloweBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate variant ends here with the same layout id.
        return ViewDataBinding.<ActBloweBinding>inflateInternal(inflater, R.layout.act_blowe, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the result is not attached and the root's layout params are not
     * applied.
     */
    public static ActBloweBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActBloweBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActBloweBinding>inflateInternal(inflater, R.layout.act_blowe, null, false, component);
    }

    /**
     * Wraps an already inflated act_blowe view, using the default component.
     */
    public static ActBloweBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActBloweBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_blowe for this cast to hold.
        return (ActBloweBinding)bind(component, view, R.layout.act_blowe);
    }
}
