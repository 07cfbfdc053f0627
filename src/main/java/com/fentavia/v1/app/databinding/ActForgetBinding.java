/*
 * Gives code that inflates or binds act_forget typed access to six views (three EditTexts, a
 * CheckBox and two TextViews) and to one bindable ToolbarViewModel variable. The static inflate
 * and bind methods all resolve R.layout.act_forget through ViewDataBinding. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The subclass implements setViewModel and
 * passes in the six views.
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
 * Holds the views of act_forget, 忘记密码 (ForgetPwdAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActForgetBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.EditText codeEt;
    @NonNull
    public final android.widget.EditText phoneEt;
    @NonNull
    public final android.widget.EditText pwdEt;
    @NonNull
    public final android.widget.CheckBox seeIv;
    @NonNull
    public final android.widget.TextView sendCodeTv;
    @NonNull
    public final android.widget.TextView submitTv;
    /**
     * Null until set; only the subclass's setViewModel writes it.
     */
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * Parameters come in alphabetical order of field name, not layout order, so a subclass must
     * pass its mapped views in exactly this order; swapping two EditText arguments would still
     * compile.
     */
    protected ActForgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText codeEt
        , android.widget.EditText phoneEt
        , android.widget.EditText pwdEt
        , android.widget.CheckBox seeIv
        , android.widget.TextView sendCodeTv
        , android.widget.TextView submitTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeEt = codeEt;
        this.phoneEt = phoneEt;
        this.pwdEt = pwdEt;
        this.seeIv = seeIv;
        this.sendCodeTv = sendCodeTv;
        this.submitTv = submitTv;
    }
    /**
     * The implementation also marks the binding dirty and requests a rebind, so the toolbar picks
     * up the model.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters.
     */
    public static ActForgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActForgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActForgetBinding>inflateInternal(inflater, R.layout.act_forget, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent; the caller must add the returned root view itself.
     */
    public static ActForgetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActForgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActForgetBinding>inflateInternal(inflater, R.layout.act_forget, null, false, component);
    }

    public static ActForgetBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActForgetBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_forget for this cast to hold.
        return (ActForgetBinding)bind(component, view, R.layout.act_forget);
    }
}
