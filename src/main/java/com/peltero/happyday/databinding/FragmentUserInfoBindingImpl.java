/*
 * Binds the user info fragment layout. The constructor fills a ten-slot view array, passes the
 * views to the superclass, registers the included navigation bar as a nested binding and requests
 * a first bind. Change notifications go through onFieldChange to handlers that set bits in
 * mDirtyFlags. executeBindings clears those bits and rebinds only the nested navigation bar;
 * nothing is read from vm. Every write to mDirtyFlags is made while holding the lock on this.
 */
package com.peltero.happyday.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltero.happyday.BR;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

    /**
     * sIncludes says slot 0 (the root) includes one layout whose binding goes into slot 1; the
     * size 10 covers slots 0 to 9.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {com.calrotec.yqyl.R.layout.merge_navigation_bar_module});
        // Each view id is mapped to its slot in the bindings array, from 2 to 9, after the root
        // and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltero.happyday.R.id.shape_imgview, 2);
        sViewsWithIds.put(com.peltero.happyday.R.id.img_camara, 3);
        sViewsWithIds.put(com.peltero.happyday.R.id.tv_nickname, 4);
        sViewsWithIds.put(com.peltero.happyday.R.id.name_content, 5);
        sViewsWithIds.put(com.peltero.happyday.R.id.tv_code, 6);
        sViewsWithIds.put(com.peltero.happyday.R.id.code_content, 7);
        sViewsWithIds.put(com.peltero.happyday.R.id.tv_phone, 8);
        sViewsWithIds.put(com.peltero.happyday.R.id.phone_content, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 10-element array using both
        // tables; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.peltero.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setRootTag below then ties root to this binding.
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so any pending bits are replaced by bit 2; the
                // nested binding is invalidated as well so both rebind.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the nested navigation bar binding counts as pending here too.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false so the caller can tell the variable
        // is not declared here.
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
        // No dirty bit is set and no rebind is requested, and executeBindings reads nothing from
        // vm.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the nested navigation bar binding.
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the flag mapping: 0 is navigationBar, 1 is vm; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar((com.peltero.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
            case 1 :
                return onChangeVm((com.peltero.happyday.ui.vm.BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationBar(com.peltero.library.databinding.MergeNavigationBarModuleBinding NavigationBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; a change to a single field returns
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
            // Bits are cleared before binding, so a change that arrives during the pass sets a bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigationBar);
    }
    /**
     * Every bit starts set, so the binding reads as dirty until the constructor's invalidateAll
     * sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
