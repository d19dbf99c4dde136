/*
 * Generic fragment base. onCreateView gets a VM view model scoped to this fragment, inflates the
 * subclass layout and binds it through data binding. It then calls bindingViewModel followed by
 * onBindView, so both hooks see binding and viewModel already set. Subclasses supply the layout
 * id, the view-model class and the two hooks. binding is nulled in onDestroyView, so it is usable
 * only between view creation and view destruction.
 */
package com.peltero.library.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 基类
 */
public abstract class BaseFragment<T extends ViewDataBinding, VM extends AndroidViewModel> extends Fragment {

    protected T binding;
    protected VM viewModel;
    private View view;

    /**
     * Fragment标识
     */
    public abstract String getFragmentTag();

    /**
     * 加载内容View
     *
     * @return 布局资源id
     */
    public abstract int getCustomContentView();

    /**
     * View层
     *
     * @param rootView
     * @param container
     * @param savedInstanceState
     */
    protected abstract void onBindView(View rootView, ViewGroup container, Bundle savedInstanceState);

    /**
     * view和vo通过dataBinding绑定
     */
    protected abstract void bindingViewModel();

    /**
     * 设置VMclass
     */
    protected abstract Class<VM> vmClass();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ViewModelProvider(this) keeps the same instance for this fragment across view recreation
        // and configuration changes, so view-model state outlives binding.
        viewModel = new ViewModelProvider(this).get(vmClass());
        View view = inflater.inflate(getCustomContentView(), container, false);
        // The inflated layout must be a data-binding layout for bind to give a binding that
        // bindingViewModel can use.
        binding = DataBindingUtil.bind(view);
        bindingViewModel();
        onBindView(view, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that no binding keeps the destroyed view hierarchy alive while
        // the fragment itself lives on.
        binding = null;
        super.onDestroyView();
    }
}
