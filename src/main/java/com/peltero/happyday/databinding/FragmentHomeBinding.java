/*
 * Gives typed access to fragment_home. FragmentHomeBindingImpl finds the layout's views by id and
 * passes them to this constructor, including the GuanZiView inside its FrameLayout container. A
 * bindable view model slot is read by getVm and written by setVm, which in the subclass only
 * stores it. The static inflate and bind methods create or attach the layout and return the
 * subclass cast to this type.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.R;
import com.peltero.happyday.jbox.GuanZiView;
import com.peltero.happyday.ui.vm.BaseViewModel;

/**
 * Base binding for fragment_home: the emote jar (collisionView) in its container, the avatar, the
 * points and the calendar, scan and write buttons.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnEdt;
    @NonNull
    public final ImageView btnScan;
    @NonNull
    public final GuanZiView collisionView;
    @NonNull
    public final ImageView imgCalendar;
    @NonNull
    public final ImageView imgUser;
    @NonNull
    public final FrameLayout layoutSur;
    @NonNull
    public final TextView tvJifen;
    /**
     * FragmentHomeBindingImpl's setVm writes this without setting any dirty flag or requesting a
     * rebind, so changing the model leaves the views as they are.
     */
    @Bindable
    protected BaseViewModel mVm;

    /**
     * Parameters follow the field names in alphabetical order, not slot order. The subclass passes
     * bindings 7, 6, 2, 5, 3, 1 and 4, plus 1 observed local field for vm.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnEdt
        , ImageView btnScan
        , GuanZiView collisionView
        , ImageView imgCalendar
        , ImageView imgUser
        , FrameLayout layoutSur
        , TextView tvJifen
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEdt = btnEdt;
        this.btnScan = btnScan;
        this.collisionView = collisionView;
        this.imgCalendar = imgCalendar;
        this.imgUser = imgUser;
        this.layoutSur = layoutSur;
        this.tvJifen = tvJifen;
    }

    /**
     * In the subclass, setVariable(BR.vm, x) routes here; any other id is reported as not set.
     */
    public abstract void setVm(@Nullable BaseViewModel vm);

    /**
     * Returns the stored model; it is null until setVm or setVariable(BR.vm, ...) has been called.
     */
    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
