/*
 * Password-change screen: the confirm button runs btnConfirm, which checks the two new-password
 * fields locally and then sends the old and new passwords through update_password. The request is
 * tied to the view's lifecycle; on success the screen toasts and navigates back, on failure it
 * shows the error message or opens the relogin screen.
 */
package com.peltero.happyday.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.peltero.happyday.R;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.RespCommon;
import com.peltero.happyday.databinding.FragmentPsdBinding;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FragmentPsd extends BaseFragment<FragmentPsdBinding, BaseViewModel> {

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(View root, ViewGroup container, Bundle savedInstanceState) {
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnConfirm();
            }
        });
    }

    /**
     * Checks run in order, and the first failure toasts and returns before any request or loading
     * dialog: an empty new password, then a repeat that differs.
     */
    private void btnConfirm() {
        String newPassword = binding.tvPsdNew.getText().toString();
        if (StringUtil.isEmpty(newPassword)) {
            ToastUtil.toast(requireContext(), "新密码不能为空");
            return;
        }

        String newPasswordAgain = binding.tvPsdNew2.getText().toString();
        // The comparison is exact and untrimmed, so "abc" and "abc " count as different, while the
        // old password below is trimmed before sending.
        if (!newPassword.equals(newPasswordAgain)) {
            ToastUtil.toast(requireContext(), "两次输入的新密码不一致");
            return;
        }
        // The loading dialog starts only once both checks pass, and each callback below closes it.
        LoadingUtil.showLoading(requireActivity());
        String oldPassword = binding.tvPsdOld.getText().toString().trim();
        ApiUtil.getApiInfo().update_password(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Ends with this screen, so no callback runs on a destroyed fragment.
                .compose(AndroidLifecycle.createLifecycleProvider(getViewLifecycleOwner()).<RespCommon>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<RespCommon>() {
                    @Override
                    public void onSuccess(RespCommon respCommon) {
                        LoadingUtil.disLoading(requireActivity());
                        ToastUtil.toast(requireContext(), "修改成功");
                        NavUtil.navigateUp(binding.tvPsdOld);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LoadingUtil.disLoading(requireActivity());
                        ToastUtil.toast(requireContext(), e.getMessage());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(requireActivity());
                        // A session that needs a new login sends the user to the relogin screen
                        // rather than toasting.
                        LoginActivity.openRelogin(requireContext());
                    }
                });
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_psd;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentPsd";
    }
}
