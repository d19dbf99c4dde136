/*
 * Connects the diary detail screen to an AddDiaryVm with two-way text binding on the title and
 * content views, and drives an included navigation bar binding. setVm registers the view model in
 * slot 0, sets a dirty bit and requests a rebind; property change callbacks then set per-field
 * bits in mDirtyFlags. executeBindings snapshots and clears the mask under the lock, reads only
 * the dirty properties from the view model, and pushes them into the two text views. In the other
 * direction, the two InverseBindingListener fields copy edited text back into the view model; they
 * are attached on passes where flag 0x10 is set, which invalidateAll does.
 */
package com.peltero.happyday.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.BR;

public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: root at 0, the two bound text views at 1 and 2 (not in the id map, so
        // found by their tags), the bar include at 3, and id-mapped views from 4 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The bar include goes to slot 3, which the constructor casts to the navigation bar
        // binding.
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {3},
            new int[] {com.calrotec.yqyl.R.layout.merge_navigation_bar_module});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltero.happyday.R.id.layout_share, 4);
        sViewsWithIds.put(com.peltero.happyday.R.id.tv_date, 5);
        sViewsWithIds.put(com.peltero.happyday.R.id.img_emote, 6);
        sViewsWithIds.put(com.peltero.happyday.R.id.tv_emote_note, 7);
        sViewsWithIds.put(com.peltero.happyday.R.id.diary_time, 8);
        sViewsWithIds.put(com.peltero.happyday.R.id.layout_img_2, 9);
        sViewsWithIds.put(com.peltero.happyday.R.id.img_2, 10);
        sViewsWithIds.put(com.peltero.happyday.R.id.img2_emo, 11);
        sViewsWithIds.put(com.peltero.happyday.R.id.layout_img_1, 12);
        sViewsWithIds.put(com.peltero.happyday.R.id.img_1, 13);
        sViewsWithIds.put(com.peltero.happyday.R.id.img1_emo, 14);
        sViewsWithIds.put(com.peltero.happyday.R.id.layout_img_0, 15);
        sViewsWithIds.put(com.peltero.happyday.R.id.img_0, 16);
        sViewsWithIds.put(com.peltero.happyday.R.id.img0_emo, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument 2 is the count of observed local fields: vm in slot 0 and the bar in slot 1, as
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.peltero.library.databinding.MergeNavigationBarModuleBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.peltero.happyday.ui.widget.BiChuTextView) bindings[7]
            );
        // The two bound text views were located through their tags; those tags are cleared here,
        // as for the root layout below.
        this.editDiaryTitle.setTag(null);
        this.edtDiary.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        // Sets flag 0x10 so the first pass installs the text watchers and fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet executeBindings still refreshes both texts, because its
                // masks 0x15 and 0x19 each contain 0x10.
                mDirtyFlags = 0x10L;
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
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // The cast throws ClassCastException if the object passed for vm is not an AddDiaryVm.
            setVm((com.peltero.happyday.ui.vm.AddDiaryVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.peltero.happyday.ui.vm.AddDiaryVm Vm) {
        // Moves observation in slot 0 to the new object, so property changes on it reach
        // onChangeVm and the previous vm no longer triggers passes here.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 alone is enough to reread both properties, since 0x15 and 0x19 both contain
            // it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that vm was replaced.
        notifyPropertyChanged(BR.vm);
        // Schedules a pass rather than binding at once, so several changes before it runs share
        // one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here are the reverse of the countdown and emote layouts: vm is 0 and the
        // bar is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peltero.happyday.ui.vm.AddDiaryVm) object, fieldId);
            case 1 :
                return onChangeNavigationBar((com.peltero.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.peltero.happyday.ui.vm.AddDiaryVm Vm, int fieldId) {
        // A whole-object change marks both texts stale through bit 0x1, while a single property
        // marks only its own bit; for example a diaryTitle change sets 0x8 and only the title text
        // is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.diaryContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.diaryTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationBar(com.peltero.library.databinding.MergeNavigationBarModuleBinding NavigationBar, int fieldId) {
        // Only a whole-object change of the bar is tracked, through bit 0x2, which no mask in
        // executeBindings tests.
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
        long dirtyFlags = 0;
        // Copying then clearing under the lock lets changes that arrive during this pass set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDiaryContent = null;
        // A local copy keeps vm the same object through the whole pass even if setVm runs
        // meanwhile.
        com.peltero.happyday.ui.vm.AddDiaryVm vm = mVm;
        java.lang.String vmDiaryTitle = null;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10: every case in which a text may need rereading.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15 covers vm replaced (0x1), diaryContent changed (0x4) or a full pass (0x10);
            // with a null vm, vmDiaryContent stays null and the view gets null text.
            if ((dirtyFlags & 0x15L) != 0) {
                if (vm != null) {
                    // read vm.diaryContent
                    vmDiaryContent = vm.getDiaryContent();
                }
            }
            // 0x19 is the title's counterpart: vm replaced, diaryTitle changed (0x8) or a full
            // pass.
            if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.diaryTitle
                    vmDiaryTitle = vm.getDiaryTitle();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setText skips the write when the new text equals what the view already shows, so
            // text just typed and echoed back through vm leaves the field as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDiaryTitle, vmDiaryTitle);
        }
        // Watchers are attached only on passes with 0x10; a pass caused only by vm or property
        // bits leaves the existing watchers in place.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editDiaryTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editDiaryTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtDiary, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtDiaryandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtDiary, vmDiaryContent);
        }
        // The bar is bound last, after this layout's own views.
        executeBindingsOn(navigationBar);
    }
    /**
     * Runs when the title view's text changes and passes it to vm.setDiaryTitle; if vm is null the
     * edit is dropped. Reading mVm into a local once keeps the null check and the call on the same
     * object.
     */
    private androidx.databinding.InverseBindingListener editDiaryTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.diaryTitle
            //         is vm.setDiaryTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editDiaryTitle);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.peltero.happyday.ui.vm.AddDiaryVm vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.setDiaryTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Counterpart for the content view: its text goes to vm.setDiaryContent, and nothing is
     * written when vm is null.
     */
    private androidx.databinding.InverseBindingListener edtDiaryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.diaryContent
            //         is vm.setDiaryContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtDiary);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.peltero.happyday.ui.vm.AddDiaryVm vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.setDiaryContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): navigationBar
        flag 2 (0x4L): diaryContent
        flag 3 (0x8L): diaryTitle
        flag 4 (0x10L): null
    flag mapping end*/
}
