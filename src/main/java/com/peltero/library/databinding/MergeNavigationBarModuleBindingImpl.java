/*
 * Concrete binding for the navigation bar module layout, with a single slot holding the root
 * NavigationBar. Because there are no variables or observed fields, a rebind only clears its one
 * dirty bit.
 */
package com.peltero.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.ui.NavigationBar;

public class MergeNavigationBarModuleBindingImpl extends MergeNavigationBarModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no extra ids, so mapBindings fills only slot 0, with the root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeNavigationBarModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MergeNavigationBarModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Has zero fields to observe, and onFieldChange below always returns false.
        super(bindingComponent, root, 0
                , (NavigationBar) bindings[0]
        );
        // Clears the root's placeholder tag after mapping.
        this.navigationBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets flag 0 (0x1), the only bit, so hasPendingBindings reports true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here; clearing the bit is the whole execution.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
