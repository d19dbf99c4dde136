/*
 * Binds the countdown editor layout. A sixteen-slot table places the root, the included navigation
 * bar and fourteen id'd views, and the constructor passes those slots to the base class in its
 * parameter order. One dirty-flag word tracks rebinding, and field changes for the navigation bar
 * and the view model each set their own bit. invalidateAll and hasPendingBindings also cover the
 * included navigation binding, while executeBindings clears every flag and then runs only that
 * binding. setVm stores the model without raising any flag.
 */
package com.peltero.happyday.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.peltero.happyday.BR;
import com.peltero.happyday.R;

public class FragmentAddCountdownBindingImpl extends FragmentAddCountdownBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root LinearLayout, 1 the included navigation bar, and 2 to 15
        // the views mapped by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include is a child of slot 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {com.calrotec.yqyl.R.layout.merge_navigation_bar_module});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot mapBindings fills for that view id, and the constructor reads the
        // same numbers.
        sViewsWithIds.put(R.id.edt_titile, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_type_value, 4);
        sViewsWithIds.put(R.id.img_type, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.tv_date_value, 7);
        sViewsWithIds.put(R.id.tv_repeat, 8);
        sViewsWithIds.put(R.id.tv_repeat_value, 9);
        sViewsWithIds.put(R.id.tv_notify, 10);
        sViewsWithIds.put(R.id.tv_notify_value, 11);
        sViewsWithIds.put(R.id.tv_top, 12);
        sViewsWithIds.put(R.id.tv_top_value, 13);
        sViewsWithIds.put(R.id.tv_day, 14);
        sViewsWithIds.put(R.id.tv_day_value, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAddCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked per parameter, so the order jumps. For example, imgType is bindings[5]
        // because img_type maps to 5, and tvDay takes bindings[14] from tv_day.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.peltero.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ToggleButton) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ToggleButton) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping has used it.
        this.mboundView0.setTag(null);
        // Makes the included navigation binding a child of this one.
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        // This is the last step, so a rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds, so earlier bits are dropped in favour of the
                // invalidate-all bit.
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
        // Pending work in the included bar alone is enough to report true.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm is accepted. Any other id returns false.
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
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included bar on the same lifecycle owner as this binding.
        this.navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here local field 0 is the navigation bar and 1 is vm, the reverse of the about screen,
        // so flag bit 0x1 belongs to the bar.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar((com.peltero.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
            case 1 :
                return onChangeVm((com.peltero.happyday.ui.vm.BaseViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole object changed
    private boolean onChangeNavigationBar(com.peltero.library.databinding.MergeNavigationBarModuleBinding NavigationBar, int fieldId) {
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
            // The lock guards the flag word shared with executeBindings and invalidateAll.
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
            // Flags are cleared before the nested run, so changes reported during it set new bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigationBar);
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
