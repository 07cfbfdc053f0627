/*
 * Holds the views of act_moitor behind twelve final public references: six TextViews, a LineChart
 * from MPAndroidChart, a RadioGroup, three RadioButtons and a RecyclerView. It also keeps a
 * ToolbarViewModel slot. The static inflate and bind methods go through the androidx
 * ViewDataBinding helpers, which build the concrete binding for R.layout.act_moitor and return it
 * as this class. setViewModel is abstract, and the subclass decides what a model change refreshes.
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
 * Holds the views of act_moitor, 电磁阀监测 (MonitorDetailAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActMoitorBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView bottomTv;
    /**
     * Holds the chart view. Nothing in this class gives it data or styling.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart chart;
    @NonNull
    public final android.widget.TextView chartLabelTv;
    @NonNull
    public final android.widget.RadioButton monitorDayRb;
    @NonNull
    public final android.widget.RadioButton monitorMouthRb;
    /**
     * The RadioGroup and the three RadioButtons are held as separate references. Nothing in this
     * class listens to checks on them.
     */
    @NonNull
    public final android.widget.RadioGroup monitorRg;
    @NonNull
    public final android.widget.RadioButton monitorWeekRb;
    /**
     * Holds the list view. Nothing in this class gives it an adapter or layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView msgRv;
    @NonNull
    public final android.widget.TextView numTv;
    @NonNull
    public final android.widget.TextView statusTv;
    @NonNull
    public final android.widget.TextView timeTypeTv;
    @NonNull
    public final android.widget.TextView valueTv;
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * Views must arrive in this parameter order, while the subclass reads them from scattered
     * slots. For example, bottomTv comes from slot 12, chart from slot 10 and valueTv from slot 2.
     */
    protected ActMoitorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bottomTv
        , com.github.mikephil.charting.charts.LineChart chart
        , android.widget.TextView chartLabelTv
        , android.widget.RadioButton monitorDayRb
        , android.widget.RadioButton monitorMouthRb
        , android.widget.RadioGroup monitorRg
        , android.widget.RadioButton monitorWeekRb
        , androidx.recyclerview.widget.RecyclerView msgRv
        , android.widget.TextView numTv
        , android.widget.TextView statusTv
        , android.widget.TextView timeTypeTv
        , android.widget.TextView valueTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTv = bottomTv;
        this.chart = chart;
        this.chartLabelTv = chartLabelTv;
        this.monitorDayRb = monitorDayRb;
        this.monitorMouthRb = monitorMouthRb;
        this.monitorRg = monitorRg;
        this.monitorWeekRb = monitorWeekRb;
        this.msgRv = msgRv;
        this.numTv = numTv;
        this.statusTv = statusTv;
        this.timeTypeTv = timeTypeTv;
        this.valueTv = valueTv;
    }
    /**
     * Each implementation decides whether storing a model sets a dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    public static ActMoitorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component on the caller's behalf.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMoitorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.act_moitor into root, attaching only when attachToRoot
        // is true, and returns the binding built for it.
        return ViewDataBinding.<ActMoitorBinding>inflateInternal(inflater, R.layout.act_moitor, root, attachToRoot, component);
    }

    public static ActMoitorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root is inflated detached and its layout_ attributes are not
        // resolved against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMoitorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the caller must place the returned root
        // itself.
        return ViewDataBinding.<ActMoitorBinding>inflateInternal(inflater, R.layout.act_moitor, null, false, component);
    }

    public static ActMoitorBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from act_moitor, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMoitorBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_moitor for this cast to hold.
        return (ActMoitorBinding)bind(component, view, R.layout.act_moitor);
    }
}
