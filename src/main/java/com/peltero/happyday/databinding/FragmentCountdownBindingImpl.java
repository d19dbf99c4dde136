/*
 * Binds the countdown screen's views to fields of its base class and keeps one included navigation
 * bar binding in step with it. The constructor maps the view tree into a ten-slot array, hands the
 * needed slots to the superclass, then marks a first pass due. Dirty state lives in one long
 * bitmask, mDirtyFlags, guarded by synchronizing on this: change callbacks set bits, and
 * executeBindings clears them and forwards the pass to the navigation bar. No view of this layout
 * reads the view model, so a binding pass does work only in the included bar.
 */
package com.peltero.happyday.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.BR;

public class FragmentCountdownBindingImpl extends FragmentCountdownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots match the count passed to mapBindings: slot 0 is the root, slot 1 holds the
        // included navigation bar, and slots 2 to 9 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the root view (index 0) and lands in binding slot 1, which the
        // constructor casts to the navigation bar binding.
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {com.calrotec.yqyl.R.layout.merge_navigation_bar_module});
        // Maps each view id to its slot in the bindings array; for example the recycler id maps to
        // 9, and the constructor reads it back as bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltero.happyday.R.id.swiperefreshlayout, 2);
        sViewsWithIds.put(com.peltero.happyday.R.id.appbarlayout, 3);
        sViewsWithIds.put(com.peltero.happyday.R.id.layout_app_bar_first, 4);
        sViewsWithIds.put(com.peltero.happyday.R.id.card_title, 5);
        sViewsWithIds.put(com.peltero.happyday.R.id.card_day, 6);
        sViewsWithIds.put(com.peltero.happyday.R.id.card_day_dir, 7);
        sViewsWithIds.put(com.peltero.happyday.R.id.tab_layout, 8);
        sViewsWithIds.put(com.peltero.happyday.R.id.recycler, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 10 entries, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching the two cases in onFieldChange;
        // the slot indices must agree with sViewsWithIds or the casts fail.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.peltero.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the included bar to this binding, so binding passes on this object also reach the
        // bar.
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below; any nonzero value keeps hasPendingBindings
                // true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        // The bar keeps its own dirty state, so it is invalidated separately rather than through
        // this mask.
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts too, even when this binding's own mask is zero.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false, telling the caller it does
        // not belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.peltero.happyday.ui.vm.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, since no view
     * here reads vm.
     */
    public void setVm(@Nullable com.peltero.happyday.ui.vm.BaseViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observers inside the included bar follow the same owner.
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, 0 for the bar and 1 for vm here; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar((com.peltero.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
            case 1 :
                return onChangeVm((com.peltero.happyday.ui.vm.BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationBar(com.peltero.library.databinding.MergeNavigationBarModuleBinding NavigationBar, int fieldId) {
        // Only a whole-object change sets bit 0x1; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.peltero.happyday.ui.vm.BaseViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read, because nothing in this layout depends on
            // which bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): Vm
        flag 2 (0x4L): null
    flag mapping end*/
}
