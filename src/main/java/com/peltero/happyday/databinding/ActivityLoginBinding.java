/*
 * Gives typed access to the activity_login layout. The static inflate and bind methods create or
 * attach the layout through ViewDataBinding and return the generated subclass cast to this type.
 * That subclass's constructor hands the four views it found by id up to this class. The layout
 * declares no variables, so callers only read the view fields after inflating.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.R;

/**
 * Base binding for activity_login: the agreement check box, the WeChat and phone login buttons
 * and the note shown while the agreement is not accepted.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox boxXieyi;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final ImageView imgPhone;
    @NonNull
    public final TextView tvNote;

    /**
     * Only the generated subclass calls this, with the views it mapped by id.
     * ActivityLoginBindingImpl passes 0 observed fields, then slots 1 to 4 of its bindings array
     * in this parameter order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox boxXieyi
        , TextView btnLogin
        , ImageView imgPhone
        , TextView tvNote
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxXieyi = boxXieyi;
        this.btnLogin = btnLogin;
        this.imgPhone = imgPhone;
        this.tvNote = tvNote;
    }

    /**
     * The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and forward to
     * the deprecated overloads, which make the real inflateInternal call.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params from one and is not attached; the caller
        // must add it, for example through setContentView.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_login. The cast assumes that layout, so a
        // view from any other layout does not yield this type.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
