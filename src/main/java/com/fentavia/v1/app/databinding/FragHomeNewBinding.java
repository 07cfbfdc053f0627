/*
 * Exposes every view of the frag_home_new layout as a final field and holds an optional
 * BaseViewModel. All of the static inflate and bind methods end in the library's inflateInternal
 * or bind with R.layout.frag_home_new. The ones without a component argument supply
 * DataBindingUtil.getDefaultComponent(). FragHomeNewBindingImpl locates the views and passes them
 * in the order of the protected constructor's parameters, so the fields are fixed once the binding
 * is built. Unlike frag_home, the layout's outermost view, a SmartRefreshLayout, is itself one of
 * these fields rather than being held only by the subclass.
 */
package com.fentavia.v1.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.fentavia.v1.app.base.widget.LockableNestedScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Abstract so that FragHomeNewBindingImpl supplies the located views and the body of setViewModel.
 */
public abstract class FragHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final PieChart airBagChart;

  @NonNull
  public final TextView airBagNumTv;

  @NonNull
  public final RecyclerView airBagRv;

  @NonNull
  public final PieChart areaChart;

  @NonNull
  public final RelativeLayout catcherView;

  @NonNull
  public final TextView customerNumTv;

  @NonNull
  public final RelativeLayout customerView;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final PieChart dirtCatcherChart;

  @NonNull
  public final TextView dirtCatcherNumTv;

  @NonNull
  public final PieChart industryChart;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final CircleIndicator mCircleIndicator;

  @NonNull
  public final LockableNestedScrollView mNestedScrollView;

  /**
   * Holds the layout's outermost view: FragHomeNewBindingImpl takes it from slot 0, so it is the
   * same object as the root passed to the constructor.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final View middle;

  @NonNull
  public final View middle1;

  @NonNull
  public final LinearLayout overviewStatusView;

  @NonNull
  public final LinearLayout overviewView;

  @NonNull
  public final LinearLayout pocketStatusView;

  @NonNull
  public final RelativeLayout pocketView;

  @NonNull
  public final TextView v1;

  @NonNull
  public final TextView v2;

  @NonNull
  public final TextView v3;

  @NonNull
  public final TextView v4;

  @NonNull
  public final RecyclerView valueRv;

  @NonNull
  public final LinearLayout valueStatusView;

  @NonNull
  public final TextView valveNumTv;

  @NonNull
  public final RelativeLayout valveView;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The thirty views come in field-name order, not id order. Several parameters share a type (four
   * PieCharts, eight TextViews, four RelativeLayouts), so a swapped argument still compiles, and
   * the subclass must match this order exactly.
   */
  protected FragHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieChart airBagChart, TextView airBagNumTv, RecyclerView airBagRv, PieChart areaChart,
      RelativeLayout catcherView, TextView customerNumTv, RelativeLayout customerView,
      LinearLayout dataView, PieChart dirtCatcherChart, TextView dirtCatcherNumTv,
      PieChart industryChart, Banner mBanner, CircleIndicator mCircleIndicator,
      LockableNestedScrollView mNestedScrollView, SmartRefreshLayout mSmartRefreshLayout,
      ViewPager2 mViewPager, View middle, View middle1, LinearLayout overviewStatusView,
      LinearLayout overviewView, LinearLayout pocketStatusView, RelativeLayout pocketView,
      TextView v1, TextView v2, TextView v3, TextView v4, RecyclerView valueRv,
      LinearLayout valueStatusView, TextView valveNumTv, RelativeLayout valveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airBagChart = airBagChart;
    this.airBagNumTv = airBagNumTv;
    this.airBagRv = airBagRv;
    this.areaChart = areaChart;
    this.catcherView = catcherView;
    this.customerNumTv = customerNumTv;
    this.customerView = customerView;
    this.dataView = dataView;
    this.dirtCatcherChart = dirtCatcherChart;
    this.dirtCatcherNumTv = dirtCatcherNumTv;
    this.industryChart = industryChart;
    this.mBanner = mBanner;
    this.mCircleIndicator = mCircleIndicator;
    this.mNestedScrollView = mNestedScrollView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mViewPager = mViewPager;
    this.middle = middle;
    this.middle1 = middle1;
    this.overviewStatusView = overviewStatusView;
    this.overviewView = overviewView;
    this.pocketStatusView = pocketStatusView;
    this.pocketView = pocketView;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.valueRv = valueRv;
    this.valueStatusView = valueStatusView;
    this.valveNumTv = valveNumTv;
    this.valveView = valveView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  /**
   * Returns null when no view model has been set.
   */
  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's result be returned as FragHomeNewBinding
    // directly.
    return ViewDataBinding.<FragHomeNewBinding>inflateInternal(inflater, R.layout.frag_home_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no container until the
    // caller adds it.
    return ViewDataBinding.<FragHomeNewBinding>inflateInternal(inflater, R.layout.frag_home_new, null, false, component);
  }

  public static FragHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from frag_home_new; no new views are created.
    return (FragHomeNewBinding)bind(component, view, R.layout.frag_home_new);
  }
}
