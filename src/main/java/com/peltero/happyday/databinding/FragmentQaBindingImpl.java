package com.peltero.happyday.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.BR;

/**
 * Binds fragment_qa: a LinearLayout root, an included navigation bar and a RecyclerView. Nothing
 * here reads vm.
 */
public class FragmentQaBindingImpl extends FragmentQaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 slots, matching the 3 passed to mapBindings: slot 0 is the root, slot 1 the included
        // navigation bar, slot 2 the view with an id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {com.calrotec.yqyl.R.layout.merge_navigation_bar_module});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltero.happyday.R.id.recycle, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentQaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentQaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 is mergeNavigationBarModule and 1 is vm, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.peltero.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.mergeNavigationBarModule);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-refresh bit; nothing here reads it except hasPendingBindings.
                mDirtyFlags = 0x4L;
        }
        mergeNavigationBarModule.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar also counts.
        if (mergeNavigationBarModule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.peltero.happyday.ui.vm.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peltero.happyday.ui.vm.BaseViewModel Vm) {
        // Only stores the model: no view reads it, so nothing is registered, flagged or rebound.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mergeNavigationBarModule.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMergeNavigationBarModule((com.peltero.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
            case 1 :
                return onChangeVm((com.peltero.happyday.ui.vm.BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMergeNavigationBarModule(com.peltero.library.databinding.MergeNavigationBarModuleBinding MergeNavigationBarModule, int fieldId) {
        // Only a change of the whole object (BR._all) marks this dirty.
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
            // The layout has no expressions, so a pass only clears the flags and flushes the
            // include.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mergeNavigationBarModule);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mergeNavigationBarModule
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
