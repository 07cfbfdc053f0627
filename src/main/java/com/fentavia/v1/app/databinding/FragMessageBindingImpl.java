/*
 * Keeps the message screen's toolbar title in step with a ToolbarViewModel. The constructor
 * collects the inflated views into a slot array, and executeBindings copies the view model's
 * titleText into txvTitle. Three dirty bits record what changed: the observed titleText field
 * (0x1), the view model reference (0x2) or a full invalidation (0x4). setViewModel and field
 * callbacks set bits and request a rebind. executeBindings takes and clears the bits under the
 * object lock, then rewrites the title if any bit was set.
 */
package com.fentavia.v1.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.ToolbarViewModel;

public class FragMessageBindingImpl extends FragMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 is txvTitle, neither listed here, so ids take slots 2 to
        // 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mToolbar, 2);
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.readAllTv, 4);
        sViewsWithIds.put(R.id.filterTv, 5);
        sViewsWithIds.put(R.id.mSmartRefreshLayout, 6);
        sViewsWithIds.put(R.id.mRecyclerView, 7);
        sViewsWithIds.put(R.id.layerView, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slot 0, slot 1 and the seven id slots 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for titleText. Each cast index must match the
        // slot that sViewsWithIds gives that id, or a field gets the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txvTitle.setTag(null);
        setRootTag(root);
        // Queues a first pass so the title is written even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone lies inside the 0x7 mask that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false. A value of another type makes
        // the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        switch (fieldId) {
            // An ObservableField reports a set value as BR._all, which marks bit 0x1. Other ids
            // return false and queue nothing.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits together under the lock means a change flagged during
            // the pass leaves fresh bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextGet = null;
        com.fentavia.v1.app.base.common.ToolbarViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleText = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
                // Moves the slot 0 listener to the current titleText. With a null view model, null
                // is passed and the old listener is dropped.
                updateRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read ViewModel.titleText.get()
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
        }
        // Example: after setViewModel with titleText holding "Inbox", dirtyFlags is 0x2 and 0x2 &
        // 0x7 is nonzero, so the title shows "Inbox". With a null view model the text is set to
        // null.
        if ((dirtyFlags & 0x7L) != 0) {

            this.txvTitle.setText(viewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.titleText
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
