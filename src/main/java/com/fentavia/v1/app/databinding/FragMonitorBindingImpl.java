/*
 * Keeps the monitor screen's toolbar title in step with a ToolbarViewModel. The rest of the view
 * tree is only located, not written. The constructor maps the root and twenty views into a 21-slot
 * array and passes them to FragMonitorBinding. Dirty bits mark a change of titleText (0x1), of the
 * view model reference (0x2) or a full invalidation (0x4). setViewModel and field callbacks set
 * bits and queue a rebind. executeBindings swaps the bits out under the object lock and rewrites
 * txvTitle if any bit was set.
 */
package com.fentavia.v1.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.ToolbarViewModel;

public class FragMonitorBindingImpl extends FragMonitorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 is txvTitle, neither listed here. These ids take slots 2
        // to 20, matching the size 21 passed to mapBindings.
        sViewsWithIds.put(R.id.mToolbar, 2);
        sViewsWithIds.put(R.id.dirtCatcherTv, 3);
        sViewsWithIds.put(R.id.catcherMonitorIv, 4);
        sViewsWithIds.put(R.id.statusTv, 5);
        sViewsWithIds.put(R.id.v, 6);
        sViewsWithIds.put(R.id.dirtCatcherRv, 7);
        sViewsWithIds.put(R.id.pocketNumTv, 8);
        sViewsWithIds.put(R.id.pocketTypeView, 9);
        sViewsWithIds.put(R.id.pocketOneRv, 10);
        sViewsWithIds.put(R.id.pocketTwoRv, 11);
        sViewsWithIds.put(R.id.pocketColorView, 12);
        sViewsWithIds.put(R.id.pulseValveNumTv, 13);
        sViewsWithIds.put(R.id.pulseValveTypeView, 14);
        sViewsWithIds.put(R.id.pulseValveOneRv, 15);
        sViewsWithIds.put(R.id.pulseValveTwoRv, 16);
        sViewsWithIds.put(R.id.pulseValveColorView, 17);
        sViewsWithIds.put(R.id.msgT, 18);
        sViewsWithIds.put(R.id.moreMessageTv, 19);
        sViewsWithIds.put(R.id.msgRecyclerView, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragMonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragMonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for titleText. Each cast index must equal the slot put for that id.
        // For example, catcherMonitorIv is put at 4, so bindings[4] is passed first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txvTitle.setTag(null);
        // Clears the bound views' tags, then links root to this binding.
        setRootTag(root);
        // Queues the first pass, so the title is written even with no view model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set. It falls inside the 0x7 mask, so the next pass
                // rereads whatever view model is current.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so this is true from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a ToolbarViewModel makes the cast throw
        // ClassCastException.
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
        // The reference is stored before the bit is set, so the queued pass reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own viewModel property before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the titleText field registered in executeBindings, so its callbacks
                // arrive here.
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
            // Reading and zeroing the bits together means a change flagged during the pass leaves
            // bits for the next pass.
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
                // Points the slot 0 listener at the current titleText. Passing null, when there is
                // no view model, drops the earlier listener.
                updateRegistration(0, viewModelTitleText);


                // A null field leaves viewModelTitleTextGet null.
                if (viewModelTitleText != null) {
                    // read ViewModel.titleText.get()
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
        }
        // Example: after titleText changes to "Alarm", bit 0x1 is set and 0x1 & 0x7 is nonzero, so
        // txvTitle shows "Alarm". With a null view model the text becomes null.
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
