/*
 * Connects the frag_home layout to FragHomeBinding by finding each view with an id and passing it
 * to the parent constructor. A static table maps each view id to a slot in the array that
 * mapBindings fills, and slot 0 is left for the root NestedScrollView. The public constructor
 * builds that array and the private one hands its slots out. A long of dirty flags drives
 * rebinding: invalidateAll sets a bit and requests a rebind, hasPendingBindings reports any set
 * bit, and executeBindings clears them without writing to any view.
 */
package com.fentavia.v1.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseViewModel;

public class FragHomeBindingImpl extends FragHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is absent because mapBindings
        // stores the root there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mBanner, 1);
        sViewsWithIds.put(R.id.statisticalNumTv, 2);
        sViewsWithIds.put(R.id.v1, 3);
        sViewsWithIds.put(R.id.chart1NameTv, 4);
        sViewsWithIds.put(R.id.chart1, 5);
        sViewsWithIds.put(R.id.chart1ColorView, 6);
        sViewsWithIds.put(R.id.middle, 7);
        sViewsWithIds.put(R.id.chart2NameTv, 8);
        sViewsWithIds.put(R.id.chart2, 9);
        sViewsWithIds.put(R.id.chart2ColorView, 10);
        sViewsWithIds.put(R.id.typeTv, 11);
        sViewsWithIds.put(R.id.nameTv, 12);
        sViewsWithIds.put(R.id.tipTv, 13);
        sViewsWithIds.put(R.id.mRecyclerView, 14);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public FragHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 15 is the root slot plus the 14 id slots, and the private constructor
        // reads up to bindings[14].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered, and each argument comes from the slot the table
        // assigned; for example, R.id.chart1 was put at 5, so chart1 is bindings[5].
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.PieChart) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.github.mikephil.charting.charts.PieChart) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.youth.banner.Banner) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root has no entry in the table and no public field, so it is kept here from slot 0.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root, so a later bind on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set; hasPendingBindings stays true for any nonzero value
                // until executeBindings resets it.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind, so replacing it
        // changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero observed fields and so no field
        // change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
