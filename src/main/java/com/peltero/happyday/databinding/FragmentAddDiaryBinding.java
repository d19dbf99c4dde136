/*
 * Declares the diary editor's binding. It keeps final references to the title and body editors,
 * the emote and camera images, the date labels, the recycler list and the included navigation bar
 * binding, and it holds the bound AddDiaryVm in mVm. Its static inflate and bind entry points are
 * tied to the fragment_add_diary layout, and a subclass fills the views through the protected
 * constructor and implements setVm.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.AddDiaryVm;
import com.peltero.happyday.ui.widget.BiChuTextView;
import com.peltero.happyday.ui.widget.FilterEditText;
import com.peltero.happyday.ui.widget.ScrollEditText;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

public abstract class FragmentAddDiaryBinding extends ViewDataBinding {
  public final TextView diaryTime;

  public final EditText editDiaryTitle;

  public final ScrollEditText edtDiary;

  public final FilterEditText edtQingxuzhi;

  public final ImageView imgCamara;

  public final ImageView imgEmote;

  public final MergeNavigationBarModuleBinding navigationBar;

  public final RecyclerView recycler;

  public final TextView tvDate;

  public final BiChuTextView tvEmoteNote;

  /**
   * Set by the subclass's setVm and returned by getVm; it stays null until a model is assigned.
   */
  @Bindable
  protected AddDiaryVm mVm;

  /**
   * Views are taken in this parameter order, which a subclass must match when reading its slots.
   */
  protected FragmentAddDiaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView diaryTime, EditText editDiaryTitle, ScrollEditText edtDiary,
      FilterEditText edtQingxuzhi, ImageView imgCamara, ImageView imgEmote,
      MergeNavigationBarModuleBinding navigationBar, RecyclerView recycler, TextView tvDate,
      BiChuTextView tvEmoteNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diaryTime = diaryTime;
    this.editDiaryTitle = editDiaryTitle;
    this.edtDiary = edtDiary;
    this.edtQingxuzhi = edtQingxuzhi;
    this.imgCamara = imgCamara;
    this.imgEmote = imgEmote;
    this.navigationBar = navigationBar;
    this.recycler = recycler;
    this.tvDate = tvDate;
    this.tvEmoteNote = tvEmoteNote;
  }

  public abstract void setVm(@Nullable AddDiaryVm vm);

  @Nullable
  public AddDiaryVm getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAddDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<FragmentAddDiaryBinding>inflateInternal(inflater, R.layout.fragment_add_diary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the view stays detached and no parent layout params are applied.
    return ViewDataBinding.<FragmentAddDiaryBinding>inflateInternal(inflater, R.layout.fragment_add_diary, null, false, component);
  }

  public static FragmentAddDiaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddDiaryBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds the binding for view by the diary layout id, and the result is cast to this
    // type.
    return (FragmentAddDiaryBinding)bind(component, view, R.layout.fragment_add_diary);
  }
}
