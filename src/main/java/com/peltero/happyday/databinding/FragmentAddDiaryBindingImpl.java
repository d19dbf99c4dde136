/*
 * Binds an add-diary screen's views to an AddDiaryVm in both directions. Three text fields push
 * user edits back into the view model through InverseBindingListener objects. Property changes
 * from the view model set bits in mDirtyFlags, and a rebind request then runs executeBindings.
 * That method snapshots and clears the bits, calls only the getters whose bits are set, and writes
 * the title, content and qingXuZhi fields plus the word-count line and its color. An included
 * navigation-bar binding is invalidated, given the lifecycle owner and rebound together with this
 * one, and mDirtyFlags is only touched under this object's lock.
 */
package com.peltero.happyday.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.calrotec.yqyl.R;
import com.peltero.happyday.BR;

public class FragmentAddDiaryBindingImpl extends FragmentAddDiaryBinding  {

    /**
     * Layout slot 1, the ConstraintLayout, holds an included navigation-bar layout whose binding
     * lands at index 6 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions, mapped to bindings slots 7 through 11 so the base
     * class can expose them as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 is the size of the bindings array, indexes 0 to 11, and must match the count passed
        // to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {6},
            new int[] {R.layout.merge_navigation_bar_module});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltero.happyday.R.id.tv_date, 7);
        sViewsWithIds.put(com.peltero.happyday.R.id.img_emote, 8);
        sViewsWithIds.put(com.peltero.happyday.R.id.tv_emote_note, 9);
        sViewsWithIds.put(com.peltero.happyday.R.id.img_camara, 10);
        sViewsWithIds.put(com.peltero.happyday.R.id.recycler, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private InverseBindingListener editDiaryTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.diaryTitle
            //         is vm.setDiaryTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editDiaryTitle);
            // localize variables for thread safety
            // vm
            com.peltero.happyday.ui.vm.AddDiaryVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.setDiaryTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the diary body field, feeding setDiaryContent.
     */
    private InverseBindingListener edtDiaryandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.diaryContent
            //         is vm.setDiaryContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtDiary);
            // localize variables for thread safety
            // vm
            com.peltero.happyday.ui.vm.AddDiaryVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.setDiaryContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the qingXuZhi field, feeding setQingXuZhi.
     */
    private InverseBindingListener edtQingxuzhiandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.qingXuZhi
            //         is vm.setQingXuZhi((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtQingxuzhi);
            // localize variables for thread safety
            // vm
            com.peltero.happyday.ui.vm.AddDiaryVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.setQingXuZhi(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentAddDiaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAddDiaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 is the view model and slot 1 the navigation bar,
        // matching the cases in onFieldChange; indexes 2 to 5 are the expression-bound text views.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.peltero.happyday.ui.widget.ScrollEditText) bindings[3]
            , (com.peltero.happyday.ui.widget.FilterEditText) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.peltero.library.databinding.MergeNavigationBarModuleBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.peltero.happyday.ui.widget.BiChuTextView) bindings[9]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.diaryTime.setTag(null);
        this.editDiaryTitle.setTag(null);
        this.edtDiary.setTag(null);
        this.edtQingxuzhi.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included navigation-bar binding to this one as its parent.
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        // Forces the first full bind, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 has no property and is set only here; every mask tested in executeBindings
                // includes it, so one full pass refreshes every view and attaches the watchers.
                // Replacing the flags instead of OR-ing loses nothing because 0x80 already covers
                // all views.
                mDirtyFlags = 0x80L;
        }
        // The included layout gets its own full refresh, since its bindings are tracked
        // separately.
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
        // Work pending in the included binding also counts, because executeBindings runs it via
        // executeBindingsOn.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.peltero.happyday.ui.vm.AddDiaryVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.peltero.happyday.ui.vm.AddDiaryVm Vm) {
        // Registers the new view model in local slot 0 so its property changes reach
        // onFieldChange; passing null ends that observation.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every data mask, so swapping the view model rereads every bound
            // property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner.
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peltero.happyday.ui.vm.AddDiaryVm) object, fieldId);
            case 1 :
                return onChangeNavigationBar((com.peltero.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit. For example, a diaryTitle change sets 0x10, which
     * matches only mask 0x91 in executeBindings, so only the title field is rewritten. BR._all
     * sets 0x1 and so refreshes everything, and unknown ids return false.
     */
    private boolean onChangeVm(com.peltero.happyday.ui.vm.AddDiaryVm Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.qingXuZhi) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.diaryContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.diaryTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.exceedingWordCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.wordColorRed) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change is tracked; its bit 0x2 is outside the 0xfd mask, so it triggers
     * no view-model reads, only executeBindingsOn.
     */
    private boolean onChangeNavigationBar(com.peltero.library.databinding.MergeNavigationBarModuleBinding NavigationBar, int fieldId) {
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
        // Snapshotting and clearing under the lock means changes that arrive during this pass set
        // fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDiaryContent = null;
        java.lang.String javaLangStringFormatVmExceedingWordCountInt0Int10000WithinWords = null;
        int colorRedVmWordColorRedAndroidColorRed0ColorBlack = 0;
        java.lang.String javaLangStringFormatVmExceedingWordCountInt0Int10000ExceedingWordCount = null;
        java.lang.String vmQingXuZhi = null;
        boolean vmExceedingWordCountInt0Int1000 = false;
        com.peltero.happyday.ui.vm.AddDiaryVm vm = mVm;
        boolean vmWordColorRed = false;
        int vmExceedingWordCount = 0;
        java.lang.String vmDiaryTitle = null;

        // 0xfd is every low bit except 0x2, so a navigation-bar-only change skips all view-model
        // reads.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0xa1 is vm, exceedingWordCount and the init flag. With no view model the count stays
            // 0, so the within-words text is chosen.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (vm != null) {
                        // read vm.exceedingWordCount
                        vmExceedingWordCount = vm.getExceedingWordCount();
                    }


                    // read vm.exceedingWordCount > 0
                    vmExceedingWordCountInt0Int1000 = (vmExceedingWordCount) > (0);
                // Bits 0x800 and 0x400 record which branch was taken, so the exceeding string is
                // formatted only when it is used. Example: count 25 sets 0x800 and formats
                // exceeding_1000_words with 25; count 0 sets 0x400.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(vmExceedingWordCountInt0Int1000) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
                // 0x89 is vm, diaryContent and the init flag.
                if ((dirtyFlags & 0x89L) != 0) {

                    if (vm != null) {
                        // read vm.diaryContent
                        vmDiaryContent = vm.getDiaryContent();
                    }
                }
                // 0x85 is vm, qingXuZhi and the init flag.
                if ((dirtyFlags & 0x85L) != 0) {

                    if (vm != null) {
                        // read vm.qingXuZhi
                        vmQingXuZhi = vm.getQingXuZhi();
                    }
                }
                // 0xc1 is vm, wordColorRed and the init flag; the color is resolved through
                // diaryTime, and with no view model the flag stays false, which gives
                // black_color_50.
                if ((dirtyFlags & 0xc1L) != 0) {


                    if (vm != null) {
                        // read vm.wordColorRed
                        vmWordColorRed = vm.getWordColorRed();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(vmWordColorRed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read wordColorRed ? @color/red : @color/black_color_50
                    colorRedVmWordColorRedAndroidColorRed0ColorBlack = vmWordColorRed ? getColorFromResource(diaryTime, com.peltero.library.R.color.red) : getColorFromResource(diaryTime, com.peltero.library.R.color.black_color_50);
                }
                // 0x91 is vm, diaryTitle and the init flag.
                if ((dirtyFlags & 0x91L) != 0) {

                    if (vm != null) {
                        // read vm.diaryTitle
                        vmDiaryTitle = vm.getDiaryTitle();
                    }
                }
        }
        // 0x800 is set only by the branch above, so the formatted string is built only when the
        // count is above 0.
        if ((dirtyFlags & 0x800L) != 0) {

                // read exceedingWordCount > 0 ? exceeding_1000_words
                javaLangStringFormatVmExceedingWordCountInt0Int10000ExceedingWordCount = diaryTime.getResources().getString(com.peltero.happyday.R.string.exceeding_1000_words, vmExceedingWordCount);
        }

                // Picks the formatted string or the plain within_1000_words string, using the same
                // 0xa1 mask as the read, so the text always follows a count change.
                if ((dirtyFlags & 0xa1L) != 0) {
                    // read exceedingWordCount > 0 ? exceeding_1000_words : within_1000_words
                    javaLangStringFormatVmExceedingWordCountInt0Int10000WithinWords = vmExceedingWordCountInt0Int1000 ? javaLangStringFormatVmExceedingWordCountInt0Int10000ExceedingWordCount : diaryTime.getResources().getString(com.peltero.happyday.R.string.within_1000_words);
                }

        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diaryTime, javaLangStringFormatVmExceedingWordCountInt0Int10000WithinWords);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.diaryTime.setTextColor(colorRedVmWordColorRedAndroidColorRed0ColorBlack);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // echoing a value that came from the inverse listener does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDiaryTitle, vmDiaryTitle);
        }
        // Watchers are attached only on the 0x80 pass that follows invalidateAll, not on every
        // property change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editDiaryTitle, null, null, null, editDiaryTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtDiary, null, null, null, edtDiaryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtQingxuzhi, null, null, null, edtQingxuzhiandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtDiary, vmDiaryContent);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtQingxuzhi, vmQingXuZhi);
        }
        // Runs the included binding's pending work in this same pass.
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): navigationBar
        flag 2 (0x4L): vm.qingXuZhi
        flag 3 (0x8L): vm.diaryContent
        flag 4 (0x10L): vm.diaryTitle
        flag 5 (0x20L): vm.exceedingWordCount
        flag 6 (0x40L): vm.wordColorRed
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.wordColorRed ? @color/red : @color/black_color_50
        flag 9 (0x200L): vm.wordColorRed ? @color/red : @color/black_color_50
        flag 10 (0x400L): vm.exceedingWordCount > 0 ? exceeding_1000_words : within_1000_words
        flag 11 (0x800L): vm.exceedingWordCount > 0 ? exceeding_1000_words : within_1000_words
    flag mapping end*/
}
