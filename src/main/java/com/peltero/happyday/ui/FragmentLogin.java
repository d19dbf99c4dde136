/*
 * Login screen that only supplies its layout, view-model binding and tag to BaseFragment; nothing
 * is set in code, so everything shown comes from fragment_login.
 */
package com.peltero.happyday.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.peltero.happyday.R;
import com.peltero.happyday.databinding.FragmentLoginBinding;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.ui.BaseFragment;

public class FragmentLogin extends BaseFragment<FragmentLoginBinding, BaseViewModel> {

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    /**
     * Left empty: no listeners or text are wired when the view is created.
     */
    @Override
    protected void onBindView(View root, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_login;
    }

    @Override
    public String getFragmentTag() {
        return "LoginFragment";
    }
}
