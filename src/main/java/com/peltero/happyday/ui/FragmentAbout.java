/*
 * The About screen binds a plain BaseViewModel, sets the navigation title, and shows "version "
 * followed by the app's versionName read from the package manager.
 */
package com.peltero.happyday.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.peltero.happyday.App;
import com.peltero.happyday.R;
import com.peltero.happyday.databinding.FragmentAboutBinding;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.ui.BaseFragment;

public class FragmentAbout extends BaseFragment<FragmentAboutBinding, BaseViewModel> {

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_about;
    }

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        binding.layoutNavigation.navigationBar.setTitleText("关于");
        // The version is read through the App instance's context, not the fragment's.
        binding.tvAppversion.setText("version " + getAppVersionName(App.getInstance()));
    }

    /**
     * This looks up the running package with flags 0. Any exception returns an empty string, so
     * the label becomes "version ". A null versionName would instead show "version null".
     */
    public String getAppVersionName(Context context) {
        try {
            String pkName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public String getFragmentTag() {
        return "FragmentAbout";
    }
}
