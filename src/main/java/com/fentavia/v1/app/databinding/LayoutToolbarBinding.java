/*
 * Declares the toolbar layout's binding contract: four view references, the back image, the
 * Toolbar, a right-side text and a title text, plus the bindable ToolbarViewModel. How the model
 * reaches the views is left to the subclass. Each static inflate and bind overload ends in
 * inflateInternal or bind with R.layout.layout_toolbar. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.fentavia.v1.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentavia.v1.app.R;

public abstract class LayoutToolbarBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected com.fentavia.v1.app.base.common.ToolbarViewModel mToolbarViewModel;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView txvTitle;

  /**
   * Receives views the subclass has already pulled from its bindings array. The local field count
   * tells the base class how many observables the subclass may register.
   */
  protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView imgBack, Toolbar mToolbar, TextView rightTitle, TextView txvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.mToolbar = mToolbar;
    this.rightTitle = rightTitle;
    this.txvTitle = txvTitle;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind; the view updates happen
   * later, in executeBindings.
   */
  public abstract void setToolbarViewModel(@Nullable com.fentavia.v1.app.base.common.ToolbarViewModel toolbarViewModel);

  @Nullable
  public com.fentavia.v1.app.base.common.ToolbarViewModel getToolbarViewModel() {
    // Returns null until a model has been set.
    return mToolbarViewModel;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root, which must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the layout gets no layout params from a
    // parent.
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, null, false, component);
  }
  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_toolbar layout; the result is cast to this
    // type.
    return (LayoutToolbarBinding)bind(component, view, R.layout.layout_toolbar);
  }
}
