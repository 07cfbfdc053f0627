/*
 * Gives code that inflates or binds act_login typed access to twelve views and to one bindable
 * BaseViewModel variable. The views are three EditTexts, two CheckBoxes and seven TextViews. Every
 * inflate overload uses ViewDataBinding.inflateInternal and every bind overload uses
 * ViewDataBinding.bind, both with R.layout.act_login. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass implements setViewModel and supplies all
 * twelve views through the constructor.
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

/**
 * Holds the views of act_login, 登录 (LoginActivity).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActLoginBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView copyrightView;
    @NonNull
    public final android.widget.TextView forgetTv;
    @NonNull
    public final android.widget.EditText intranetEt;
    @NonNull
    public final android.widget.TextView intranetTv;
    /**
     * Typed as TextView, so callers can rely only on TextView methods.
     */
    @NonNull
    public final android.widget.TextView loginBtn;
    @NonNull
    public final android.widget.TextView loginTypeTv;
    @NonNull
    public final android.widget.EditText phoneEt;
    @NonNull
    public final android.widget.CheckBox privacyBox;
    @NonNull
    public final android.widget.TextView privacyTipTv;
    @NonNull
    public final android.widget.EditText pwdEt;
    @NonNull
    public final android.widget.CheckBox seeIv;
    @NonNull
    public final android.widget.TextView sendCodeTv;
    /**
     * Typed as BaseViewModel, not ToolbarViewModel; it stays null until the subclass's
     * setViewModel stores a value.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    /**
     * The twelve view parameters come in alphabetical order of field name and are assigned one to
     * one below. A subclass that passes views in another order, for example swapping phoneEt and
     * pwdEt, still compiles but gives those fields the wrong views.
     */
    protected ActLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView copyrightView
        , android.widget.TextView forgetTv
        , android.widget.EditText intranetEt
        , android.widget.TextView intranetTv
        , android.widget.TextView loginBtn
        , android.widget.TextView loginTypeTv
        , android.widget.EditText phoneEt
        , android.widget.CheckBox privacyBox
        , android.widget.TextView privacyTipTv
        , android.widget.EditText pwdEt
        , android.widget.CheckBox seeIv
        , android.widget.TextView sendCodeTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyrightView = copyrightView;
        this.forgetTv = forgetTv;
        this.intranetEt = intranetEt;
        this.intranetTv = intranetTv;
        this.loginBtn = loginBtn;
        this.loginTypeTv = loginTypeTv;
        this.phoneEt = phoneEt;
        this.privacyBox = privacyBox;
        this.privacyTipTv = privacyTipTv;
        this.pwdEt = pwdEt;
        this.seeIv = seeIv;
        this.sendCodeTv = sendCodeTv;
    }
    /**
     * Implemented by the concrete subclass; getViewModel returns whatever it last stored.
     */
    public abstract void setViewModel(@Nullable BaseViewModel ViewModel);
    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters, and root may be null.
     */
    public static ActLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent; the caller must add the returned root view itself.
     */
    public static ActLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, null, false, component);
    }

    /**
     * For a view already inflated from act_login; the inflate methods are used when no view exists
     * yet.
     */
    public static ActLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_login for this cast to hold.
        return (ActLoginBinding)bind(component, view, R.layout.act_login);
    }
}
