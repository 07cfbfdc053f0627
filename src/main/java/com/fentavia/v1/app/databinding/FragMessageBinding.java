/*
 * Exposes the views of the frag_message layout as final fields, among them a Toolbar, a
 * SmartRefreshLayout and a RecyclerView, and holds an optional ToolbarViewModel. Instances come
 * from the static inflate and bind methods. These resolve to the library's inflateInternal or bind
 * with R.layout.frag_message and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given. A subclass supplies the views through the protected constructor and
 * implements setViewModel.
 */
package com.fentavia.v1.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.ToolbarViewModel;

/**
 * Abstract so that a layout-specific subclass finds the views and implements setViewModel.
 */
public abstract class FragMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterTv;

  @NonNull
  public final View layerView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView readAllTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txvTitle;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The eight views arrive in field-name order. filterTv, readAllTv and txvTitle are all
   * TextViews, so a swap among them would compile, and the subclass must keep this order exactly.
   */
  protected FragMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterTv, View layerView, RecyclerView mRecyclerView,
      SmartRefreshLayout mSmartRefreshLayout, Toolbar mToolbar, TextView readAllTv,
      LinearLayout rootView, TextView txvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterTv = filterTv;
    this.layerView = layerView;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mToolbar = mToolbar;
    this.readAllTv = readAllTv;
    this.rootView = rootView;
    this.txvTitle = txvTitle;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragMessageBinding>inflateInternal(inflater, R.layout.frag_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root to a
    // container.
    return ViewDataBinding.<FragMessageBinding>inflateInternal(inflater, R.layout.frag_message, null, false, component);
  }

  public static FragMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from frag_message instead of creating new views.
    return (FragMessageBinding)bind(component, view, R.layout.frag_message);
  }
}
