/*
 * Base for data-bound activities: onCreate inflates getLayoutRes() as the content view through
 * data binding, keeps the typed binding, and creates an RxLifecycle provider tied to this activity
 * before handing over to the subclass.
 */
package com.peltero.library.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Sets the content view from getLayoutRes() through data binding, then calls
 * setCustomContentView().
 */
public abstract class BaseUiActivity<T extends ViewDataBinding> extends BaseActivity {

    protected T binding;
    protected LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutRes());
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        setCustomContentView();
    }

    /**
     * Called at the end of onCreate, when binding and lifecycleProvider are already set.
     */
    public abstract void setCustomContentView();

    public abstract int getLayoutRes();
}
