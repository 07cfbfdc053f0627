/*
 * Connects a layout whose root LinearLayout holds an included toolbar layout and a FastWebView,
 * and passes one ToolbarViewModel to the toolbar's binding. Setting the view model sets dirty bit
 * 0x1 and requests a rebind. executeBindings then hands the model to the included toolbar binding
 * and runs that binding's pending work in the same pass. Invalidation, pending-binding checks and
 * the lifecycle owner are all forwarded to the toolbar binding, so callers only deal with this
 * binding.
 */
package com.fentavia.v1.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fentavia.v1.app.BR;

public class FragWebBindingImpl extends FragWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root LinearLayout, 1 is the included toolbar binding and 2
        // is the web view. setIncludes(0, ...) records that the view in slot 0 contains the
        // include tagged "layout_toolbar", and that its binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.fentavia.v1.app.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The web view is found by its id rather than by a binding tag, so it is mapped to slot 2
        // here.
        sViewsWithIds.put(com.fentavia.v1.app.R.id.mFastWebView, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.fentavia.v1.app.databinding.LayoutToolbarBinding mboundView01;

    public FragWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 3-element array from the two static tables.
        // The private constructor unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched here, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.fentavia.v1.app.base.web.FastWebView) bindings[2]
            );
        this.mboundView01 = (com.fentavia.v1.app.databinding.LayoutToolbarBinding) bindings[1];
        // Registers the toolbar binding as contained in this one, so its rebinds run as part of
        // this binding's passes.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings pushes the view model to the toolbar, even
        // while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial all-ones value with just the
                // invalidate-all bit.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: viewModel variable id
        if (BR.viewModel == variableId) {
            setViewModel((com.fentavia.v1.app.base.common.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fentavia.v1.app.base.common.ToolbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentavia.v1.app.base.common.ToolbarViewModel viewModel = mViewModel;
        // Mask 0x3 covers both the viewModel bit (0x1) and the invalidate-all bit (0x2). A full
        // invalidation therefore re-sends the model, possibly null, even when it did not change.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView01.setToolbarViewModel(viewModel);
        }
        // Runs after the model is set above, so the toolbar applies the new model in this same
        // pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
