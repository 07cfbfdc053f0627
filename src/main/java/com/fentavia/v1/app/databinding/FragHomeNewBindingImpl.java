/*
 * Links the frag_home_new layout to FragHomeNewBinding by locating each view with an id and
 * passing them all to the parent constructor. The static table maps 29 view ids to slots 1 through
 * 29 of the array that mapBindings fills. Slot 0 holds the root, which here is the
 * SmartRefreshLayout and is exposed as a parent field instead of being kept separately. A long of
 * dirty flags tracks pending work: invalidateAll sets a bit and requests a rebind,
 * hasPendingBindings reports whether any bit is set, and executeBindings clears them without
 * writing to any view.
 */
package com.fentavia.v1.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseViewModel;

public class FragHomeNewBindingImpl extends FragHomeNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the table order; R.id.airBagChart at 29 is the highest, which fixes the
        // array size of 30 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mNestedScrollView, 1);
        sViewsWithIds.put(R.id.mBanner, 2);
        sViewsWithIds.put(R.id.dataView, 3);
        sViewsWithIds.put(R.id.mViewPager, 4);
        sViewsWithIds.put(R.id.mCircleIndicator, 5);
        sViewsWithIds.put(R.id.pocketStatusView, 6);
        sViewsWithIds.put(R.id.airBagRv, 7);
        sViewsWithIds.put(R.id.valueStatusView, 8);
        sViewsWithIds.put(R.id.valueRv, 9);
        sViewsWithIds.put(R.id.overviewView, 10);
        sViewsWithIds.put(R.id.overviewStatusView, 11);
        sViewsWithIds.put(R.id.customerView, 12);
        sViewsWithIds.put(R.id.v1, 13);
        sViewsWithIds.put(R.id.customerNumTv, 14);
        sViewsWithIds.put(R.id.catcherView, 15);
        sViewsWithIds.put(R.id.v2, 16);
        sViewsWithIds.put(R.id.dirtCatcherNumTv, 17);
        sViewsWithIds.put(R.id.pocketView, 18);
        sViewsWithIds.put(R.id.v3, 19);
        sViewsWithIds.put(R.id.airBagNumTv, 20);
        sViewsWithIds.put(R.id.valveView, 21);
        sViewsWithIds.put(R.id.v4, 22);
        sViewsWithIds.put(R.id.valveNumTv, 23);
        sViewsWithIds.put(R.id.industryChart, 24);
        sViewsWithIds.put(R.id.middle, 25);
        sViewsWithIds.put(R.id.areaChart, 26);
        sViewsWithIds.put(R.id.dirtCatcherChart, 27);
        sViewsWithIds.put(R.id.middle1, 28);
        sViewsWithIds.put(R.id.airBagChart, 29);
    }

    public FragHomeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots are the root at 0 plus 29 ids; a smaller count would make the private
        // constructor read past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragHomeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to match the parent's parameter order; for example,
        // airBagChart, first, is bindings[29], and mSmartRefreshLayout is bindings[0], the root.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.PieChart) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.github.mikephil.charting.charts.PieChart) bindings[26]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.github.mikephil.charting.charts.PieChart) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (com.github.mikephil.charting.charts.PieChart) bindings[24]
            , (com.youth.banner.Banner) bindings[2]
            , (com.youth.banner.indicator.CircleIndicator) bindings[5]
            , (com.fentavia.v1.app.base.widget.LockableNestedScrollView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            );
        // The root's tag is cleared through its public field, since this class keeps no separate
        // root reference.
        this.mSmartRefreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is used; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // requestRebind defers executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
        // Accepts only BR.viewModel and returns false for any other id; a value of another type
        // for that id fails the BaseViewModel cast.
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
        // Only stores the reference, with no dirty bit and no rebind, since executeBindings reads
        // nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because the constructor registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
