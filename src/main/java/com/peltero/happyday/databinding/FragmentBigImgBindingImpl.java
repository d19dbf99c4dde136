/*
 * Binds the fragment_big_img layout, whose views read no view-model value. As a result
 * executeBindings only clears the dirty bits and rebinds the included navigation bar. setVm stores
 * the view model without observing it or requesting a rebind. The navigation-bar include is
 * invalidated, asked for pending work and given the lifecycle owner together with this binding.
 */
package com.peltero.happyday.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calrotec.yqyl.R;
import com.peltero.happyday.BR;

public class FragmentBigImgBindingImpl extends FragmentBigImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all; the root ConstraintLayout at slot 0 contains the navigation-bar
        // include, whose binding goes to index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {R.layout.merge_navigation_bar_module});
        // The pager and indicator have ids only and land at indexes 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltero.happyday.R.id.view_page, 2);
        sViewsWithIds.put(com.peltero.happyday.R.id.indicator_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBigImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBigImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, slot 0 for the view model and slot 1 for the navigation bar; the casts
        // follow the abstract constructor's parameter order.
        super(bindingComponent, root, 2
            , (com.peltero.happyday.ui.widget.LineIndicatorView) bindings[3]
            , (com.peltero.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutNavigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no property; any nonzero value makes hasPendingBindings report work
                // until the next executeBindings.
                mDirtyFlags = 0x4L;
        }
        layoutNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (layoutNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.peltero.happyday.ui.vm.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.peltero.happyday.ui.vm.BaseViewModel Vm) {
        // Stores the model only: there is no updateRegistration, no dirty bit and no rebind
        // request, and no view reads the value.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutNavigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peltero.happyday.ui.vm.BaseViewModel) object, fieldId);
            case 1 :
                return onChangeLayoutNavigation((com.peltero.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.peltero.happyday.ui.vm.BaseViewModel Vm, int fieldId) {
        // Only whole-object changes set a bit; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNavigation(com.peltero.library.databinding.MergeNavigationBarModuleBinding LayoutNavigation, int fieldId) {
        // A whole-object change of the navigation bar sets bit 0x2 and reports that a rebind is
        // needed.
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
            // All bits are cleared without being tested, because no view in this layout reads
            // data.
            mDirtyFlags = 0;
        }

        // The included binding still runs its own pending work in this pass.
        executeBindingsOn(layoutNavigation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): layoutNavigation
        flag 2 (0x4L): null
    flag mapping end*/
}
