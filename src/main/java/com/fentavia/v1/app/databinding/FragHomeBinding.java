/*
 * Exposes the views of the frag_home layout as final fields and holds an optional BaseViewModel
 * for it. Callers get an instance through the static inflate or bind methods. Each of these ends
 * in the library's inflateInternal or bind with R.layout.frag_home, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). FragHomeBindingImpl finds each view and
 * hands it to the protected constructor, so every view field is fixed once the binding is built.
 * The view model is stored by the subclass's setViewModel and read back with getViewModel.
 */
package com.fentavia.v1.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.youth.banner.Banner;

/**
 * Abstract because the layout-specific subclass must locate the views and implement setViewModel;
 * callers work with this type only.
 */
public abstract class FragHomeBinding extends ViewDataBinding {
  @NonNull
  public final PieChart chart1;

  @NonNull
  public final LinearLayout chart1ColorView;

  @NonNull
  public final TextView chart1NameTv;

  @NonNull
  public final PieChart chart2;

  @NonNull
  public final LinearLayout chart2ColorView;

  @NonNull
  public final TextView chart2NameTv;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final View middle;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView statisticalNumTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final LinearLayout v1;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * already located in the inflated hierarchy and are stored as given.
   */
  protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieChart chart1, LinearLayout chart1ColorView, TextView chart1NameTv, PieChart chart2,
      LinearLayout chart2ColorView, TextView chart2NameTv, Banner mBanner,
      RecyclerView mRecyclerView, View middle, TextView nameTv, TextView statisticalNumTv,
      TextView tipTv, TextView typeTv, LinearLayout v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart1 = chart1;
    this.chart1ColorView = chart1ColorView;
    this.chart1NameTv = chart1NameTv;
    this.chart2 = chart2;
    this.chart2ColorView = chart2ColorView;
    this.chart2NameTv = chart2NameTv;
    this.mBanner = mBanner;
    this.mRecyclerView = mRecyclerView;
    this.middle = middle;
    this.nameTv = nameTv;
    this.statisticalNumTv = statisticalNumTv;
    this.tipTv = tipTv;
    this.typeTv = typeTv;
    this.v1 = v1;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component so callers need not hold one, then defers to the
    // overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root belongs to no container, so the
    // caller must add it itself.
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, null, false, component);
  }

  public static FragHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from frag_home instead of inflating new views.
    return (FragHomeBinding)bind(component, view, R.layout.frag_home);
  }
}
