/*
 * Declares typed references to the views of act_trend and a bindable ToolbarViewModel. The views
 * are two LineCharts, two RadioGroups, six RadioButtons, seven TextViews, a NestedScrollView and a
 * LinearLayout. A subclass fills the fields through the protected constructor and implements
 * setViewModel, and getViewModel reads back what was stored. The static inflate methods build a
 * new tree and binding from R.layout.act_trend, and bind attaches a binding to a tree inflated
 * earlier. The short overloads supply DataBindingUtil's default component and call the deprecated
 * long ones.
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
 * Holds the views of act_trend, 趋势查询 (TrendChartAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActTrendBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The first* and second* fields come in matching sets by type: one RadioGroup, three
     * RadioButtons and three TextViews each, alongside chart1 and chart2.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart chart1;
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart chart2;
    @NonNull
    public final androidx.core.widget.NestedScrollView contentView;
    @NonNull
    public final android.widget.RadioButton firstDayRb;
    @NonNull
    public final android.widget.RadioButton firstMouthRb;
    @NonNull
    public final android.widget.TextView firstNumTv;
    @NonNull
    public final android.widget.RadioGroup firstRg;
    @NonNull
    public final android.widget.TextView firstTitleTv;
    @NonNull
    public final android.widget.TextView firstUnitTv;
    @NonNull
    public final android.widget.RadioButton firstWeekRb;
    @NonNull
    public final android.widget.RadioButton secondDayRb;
    @NonNull
    public final android.widget.RadioButton secondMonthRb;
    @NonNull
    public final android.widget.TextView secondNumTv;
    @NonNull
    public final android.widget.RadioGroup secondRg;
    @NonNull
    public final android.widget.TextView secondTitleTv;
    @NonNull
    public final android.widget.TextView secondUnitTv;
    @NonNull
    public final android.widget.RadioButton secondWeekRb;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.LinearLayout view2;
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the superclass tracks;
     * ActTrendBindingImpl passes 0. Each view argument arrives already cast to its declared type.
     */
    protected ActTrendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.LineChart chart1
        , com.github.mikephil.charting.charts.LineChart chart2
        , androidx.core.widget.NestedScrollView contentView
        , android.widget.RadioButton firstDayRb
        , android.widget.RadioButton firstMouthRb
        , android.widget.TextView firstNumTv
        , android.widget.RadioGroup firstRg
        , android.widget.TextView firstTitleTv
        , android.widget.TextView firstUnitTv
        , android.widget.RadioButton firstWeekRb
        , android.widget.RadioButton secondDayRb
        , android.widget.RadioButton secondMonthRb
        , android.widget.TextView secondNumTv
        , android.widget.RadioGroup secondRg
        , android.widget.TextView secondTitleTv
        , android.widget.TextView secondUnitTv
        , android.widget.RadioButton secondWeekRb
        , android.widget.TextView titleTv
        , android.widget.LinearLayout view2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart1 = chart1;
        this.chart2 = chart2;
        this.contentView = contentView;
        this.firstDayRb = firstDayRb;
        this.firstMouthRb = firstMouthRb;
        this.firstNumTv = firstNumTv;
        this.firstRg = firstRg;
        this.firstTitleTv = firstTitleTv;
        this.firstUnitTv = firstUnitTv;
        this.firstWeekRb = firstWeekRb;
        this.secondDayRb = secondDayRb;
        this.secondMonthRb = secondMonthRb;
        this.secondNumTv = secondNumTv;
        this.secondRg = secondRg;
        this.secondTitleTv = secondTitleTv;
        this.secondUnitTv = secondUnitTv;
        this.secondWeekRb = secondWeekRb;
        this.titleTv = titleTv;
        this.view2 = view2;
    }
    /**
     * ActTrendBindingImpl stores the model, marks it dirty and requests a rebind. Null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    public static ActTrendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set on DataBindingUtil for the whole app, and it
        // may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActTrendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the new tree is added to root. With
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ActTrendBinding>inflateInternal(inflater, R.layout.act_trend, root, attachToRoot, component);
    }

    public static ActTrendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActTrendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a container.
        return ViewDataBinding.<ActTrendBinding>inflateInternal(inflater, R.layout.act_trend, null, false, component);
    }

    public static ActTrendBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActTrendBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_trend for this cast to hold.
        return (ActTrendBinding)bind(component, view, R.layout.act_trend);
    }
}
