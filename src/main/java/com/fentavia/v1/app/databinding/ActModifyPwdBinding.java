/*
 * Holds the views of act_modify_pwd behind seven final public references (three EditTexts, three
 * CheckBoxes and a TextView) and keeps a ToolbarViewModel slot. The static inflate and bind
 * methods go through the androidx ViewDataBinding helpers, which build the concrete binding for
 * R.layout.act_modify_pwd and return it as this type. setViewModel is abstract, so the subclass
 * decides whether a new model marks anything dirty.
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
 * Holds the views of act_modify_pwd, 修改密码 (ModifyPwdAct).
 * Every field is set once in the constructor and is non-null.
 */
public abstract class ActModifyPwdBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.EditText confirmNewPwdEt;
    @NonNull
    public final android.widget.CheckBox confirmNewPwdSeeIv;
    @NonNull
    public final android.widget.EditText newPwdEt;
    @NonNull
    public final android.widget.CheckBox newPwdSeeIv;
    @NonNull
    public final android.widget.CheckBox oldPwSeeIv;
    @NonNull
    public final android.widget.EditText oldPwdEt;
    @NonNull
    public final android.widget.TextView saveTv;
    @Bindable
    protected ToolbarViewModel mViewModel;

    /**
     * The subclass must pass the views in exactly this parameter order, and a swap would surface
     * as a ClassCastException or as fields holding the wrong views. _localFieldCount tells the
     * base how many observable fields to track.
     */
    protected ActModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText confirmNewPwdEt
        , android.widget.CheckBox confirmNewPwdSeeIv
        , android.widget.EditText newPwdEt
        , android.widget.CheckBox newPwdSeeIv
        , android.widget.CheckBox oldPwSeeIv
        , android.widget.EditText oldPwdEt
        , android.widget.TextView saveTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmNewPwdEt = confirmNewPwdEt;
        this.confirmNewPwdSeeIv = confirmNewPwdSeeIv;
        this.newPwdEt = newPwdEt;
        this.newPwdSeeIv = newPwdSeeIv;
        this.oldPwSeeIv = oldPwSeeIv;
        this.oldPwdEt = oldPwdEt;
        this.saveTv = saveTv;
    }
    /**
     * Each implementation chooses whether storing a model sets a dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel ViewModel);
    @Nullable
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    public static ActModifyPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers do not need to supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActModifyPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.act_modify_pwd. It attaches the result to root only
        // when attachToRoot is true, and returns the binding built for that layout.
        return ViewDataBinding.<ActModifyPwdBinding>inflateInternal(inflater, R.layout.act_modify_pwd, root, attachToRoot, component);
    }

    public static ActModifyPwdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Without a parent the root is inflated detached, so its layout_ attributes are not
        // resolved against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActModifyPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the caller must add the returned root
        // to a container.
        return ViewDataBinding.<ActModifyPwdBinding>inflateInternal(inflater, R.layout.act_modify_pwd, null, false, component);
    }

    public static ActModifyPwdBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from act_modify_pwd, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActModifyPwdBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated act_modify_pwd for this cast to hold.
        return (ActModifyPwdBinding)bind(component, view, R.layout.act_modify_pwd);
    }
}
