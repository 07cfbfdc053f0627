/*
 * Drives the toolbar's four views from a ToolbarViewModel: title text, right text, visibility of
 * the back image and the right text, and click commands on both. Each of the model's four
 * ObservableFields is registered as local field 0 to 3. A change to one of them sets only its own
 * dirty bit, and executeBindings then refreshes only the views that depend on it. Replacing the
 * model (0x10) or invalidating everything (0x20) refreshes every view and re-registers every
 * observer. Dirty bits are set under the instance lock, and executeBindings reads and clears them
 * in one locked step.
 */
package com.fentavia.v1.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentavia.v1.app.BR;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views found only by id, so mapBindings locates all four
        // views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, as the casts below use them: 0 is the Toolbar (root), 1 the back image, 2
        // the title and 3 the right text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observable registered in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags once the views are captured, so the tags are not read again.
        this.imgBack.setTag(null);
        this.mToolbar.setTag(null);
        this.rightTitle.setTag(null);
        this.txvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every update mask in executeBindings includes 0x20, so this value makes each
                // section re-read and re-apply its value.
                mDirtyFlags = 0x20L;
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
        // 1: toolbarViewModel variable id
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.fentavia.v1.app.base.common.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.fentavia.v1.app.base.common.ToolbarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Bit 0x10 is also part of every mask, so a new model, or null, re-reads all four
            // observables and both commands. It also moves each registration to the new model's
            // fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration, so the cast matches the
        // observable registered in that slot. An unknown id returns false and leaves the dirty
        // bits unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelRightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelLeftVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelRightVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeToolbarViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText, int fieldId) {
        // Only a whole-value change sets the bit and returns true. Any other fieldId is ignored,
        // because an ObservableField exposes just its whole value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightText(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightText, int fieldId) {
        // Same rule as for the title, but sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelLeftVisible(androidx.databinding.ObservableField<java.lang.Integer> ToolbarViewModelLeftVisible, int fieldId) {
        // Same rule, but sets bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightVisible(androidx.databinding.ObservableField<java.lang.Integer> ToolbarViewModelRightVisible, int fieldId) {
        // Same rule, but sets bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change that arrives during this pass sets
        // a fresh bit for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarViewModelTitleTextGet = null;
        com.fentavia.v1.app.base.common.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        java.lang.String toolbarViewModelRightTextGet = null;
        com.fentavia.v1.app.base.binding.command.BindingCommand toolbarViewModelRightOnClickCommand = null;
        java.lang.Integer toolbarViewModelLeftVisibleGet = null;
        java.lang.Integer toolbarViewModelRightVisibleGet = null;
        int toolbarViewModelRightVisibleGetViewVISIBLEViewGONE = 0;
        int toolbarViewModelLeftVisibleGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelTitleText = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelRightText = null;
        androidx.databinding.ObservableField<java.lang.Integer> toolbarViewModelLeftVisible = null;
        com.fentavia.v1.app.base.binding.command.BindingCommand toolbarViewModelBackOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> toolbarViewModelRightVisible = null;

        // 0x3f is the union of all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is titleText (0x1) plus model (0x10) plus all (0x20). For example, if only
            // rightText changed, dirtyFlags is 0x2: this block is skipped and only the 0x32 block
            // runs.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.titleText
                        toolbarViewModelTitleText = toolbarViewModel.titleText;
                    }
                    // Runs even when the field is null. With a null observable it drops the
                    // listener on the previous field, so a removed model stops triggering rebinds.
                    updateRegistration(0, toolbarViewModelTitleText);


                    if (toolbarViewModelTitleText != null) {
                        // read toolbarViewModel.titleText.get()
                        toolbarViewModelTitleTextGet = toolbarViewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightText
                        toolbarViewModelRightText = toolbarViewModel.rightText;
                    }
                    updateRegistration(1, toolbarViewModelRightText);


                    if (toolbarViewModelRightText != null) {
                        // read toolbarViewModel.rightText.get()
                        toolbarViewModelRightTextGet = toolbarViewModelRightText.get();
                    }
            }
            // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. So with no model,
            // or an unset value, the back image is shown.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.leftVisible
                        toolbarViewModelLeftVisible = toolbarViewModel.leftVisible;
                    }
                    updateRegistration(2, toolbarViewModelLeftVisible);


                    if (toolbarViewModelLeftVisible != null) {
                        // read toolbarViewModel.leftVisible.get()
                        toolbarViewModelLeftVisibleGet = toolbarViewModelLeftVisible.get();
                    }


                    // read safeUnbox(toolbarViewModel.leftVisible.get())
                    toolbarViewModelLeftVisibleGetViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(toolbarViewModelLeftVisibleGet);
            }
            // Same pattern for the right text's visibility: a null value also unboxes to 0, so the
            // right text is shown.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightVisible
                        toolbarViewModelRightVisible = toolbarViewModel.rightVisible;
                    }
                    updateRegistration(3, toolbarViewModelRightVisible);


                    if (toolbarViewModelRightVisible != null) {
                        // read toolbarViewModel.rightVisible.get()
                        toolbarViewModelRightVisibleGet = toolbarViewModelRightVisible.get();
                    }


                    // read safeUnbox(toolbarViewModel.rightVisible.get())
                    toolbarViewModelRightVisibleGetViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(toolbarViewModelRightVisibleGet);
            }
            // The click commands are plain fields, not observables, so they are re-read only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.backOnClick
                        toolbarViewModelBackOnClickCommand = toolbarViewModel.backOnClick;
                        // read toolbarViewModel.rightOnClick
                        toolbarViewModelRightOnClickCommand = toolbarViewModel.rightOnClick;
                    }
            }
        }
        // With a null model both commands are null here and are still passed on.
        if ((dirtyFlags & 0x30L) != 0) {

            com.fentavia.v1.app.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgBack, toolbarViewModelBackOnClickCommand, false);
            com.fentavia.v1.app.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rightTitle, toolbarViewModelRightOnClickCommand, false);
        }
        // Each view update uses the same mask as the read above it, so a setter runs only in a
        // pass that recomputed its value.
        if ((dirtyFlags & 0x34L) != 0) {

            this.imgBack.setVisibility(toolbarViewModelLeftVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.rightTitle.setVisibility(toolbarViewModelRightVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.rightTitle.setText(toolbarViewModelRightTextGet);
        }
        // The title text is null when the model or its titleText field is null.
        if ((dirtyFlags & 0x31L) != 0) {

            this.txvTitle.setText(toolbarViewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.titleText
        flag 1 (0x2L): toolbarViewModel.rightText
        flag 2 (0x4L): toolbarViewModel.leftVisible
        flag 3 (0x8L): toolbarViewModel.rightVisible
        flag 4 (0x10L): toolbarViewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
