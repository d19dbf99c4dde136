/*
 * Shows the signed-in user's profile from the stored app settings and wires the menu rows: policy
 * pages, about, profile editing, Q&A, a phone dialog, a support link, sign-out and account
 * closure. Sign-out and closure first ask through a confirmation dialog whose message has red bold
 * spans. Sign-out then wipes the local Realm store; closure calls the server first and wipes the
 * store only when that succeeds. After a wipe succeeds, the app settings are replaced by a new
 * object that keeps only the user-agreement answer, and the hosting activity is finished.
 */
package com.peltero.happyday.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.peltero.happyday.App;
import com.peltero.happyday.R;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.RespCommon;
import com.peltero.happyday.databinding.FragmentUserBinding;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.activity.PrivacyActivity;
import com.peltero.library.ui.dialog.CommonTextDialog;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

public class FragmentUser extends BaseFragment<FragmentUserBinding, BaseViewModel> {

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        UserInfo userInfo = LibraryInit.getInstance().getAppSetting().getUserInfo();
        // With no stored user info, the avatar, name, code and points keep their layout defaults.
        if (userInfo != null) {
            updateUserIcon(userInfo.avatar);
            binding.tvName.setText(userInfo.nickname);
            binding.tvUserCode.setText(userInfo.mooda_code);
            binding.tvJifen.setText(userInfo.integral);
        }
        binding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both policy rows open the same activity and differ only in the int argument, 0
                // here and 1 below.
                PrivacyActivity.start(requireContext(), 0);
            }
        });
        binding.tvZhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(requireContext(), 1);
            }
        });
        binding.tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavUtil.navigation(binding.tvAbout, R.id.navigation_about);
            }
        });
        // The same setting both picks the row text and, below, decides whether the row is shown
        // and clickable.
        if (LibraryInit.getInstance().getAppSetting().showBindingPhone()) {
            binding.tvPhone.setText(R.string.bing_phone);
        } else {
            binding.tvPhone.setText(R.string.unbing_phone);
        }
        if (LibraryInit.getInstance().getAppSetting().showBindingPhone()) {
            binding.tvPhone.setVisibility(View.VISIBLE);
            binding.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is only clickable when the setting was true at bind time, so dialog
                    // mode 3 is reached only if the setting has changed since then.
                    if (LibraryInit.getInstance().getAppSetting().showBindingPhone()) {
                        PhoneDialog.show(requireActivity(), 2);
                    } else {
                        PhoneDialog.show(requireActivity(), 3);
                    }
                }
            });
        } else {
            binding.tvPhone.setVisibility(View.GONE);
        }
        binding.tvLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuichuOk();
            }
        });
        binding.tvEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavUtil.navigation(binding.tvEdt, R.id.navigation_user_info);
            }
        });

        binding.tvQa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavUtil.navigation(binding.tvEdt, R.id.navigation_qa);
            }
        });
        binding.tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startKeFu();
            }
        });
        binding.tvZhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickZhuXiao();
            }
        });
    }

    private void clickZhuXiao() {
        // Example: "注销" is 2 characters, so the first span covers 0 to 2. The following
        // 20-character clause makes current 22, and the second span covers 22 to 27. With
        // EXCLUSIVE_EXCLUSIVE spans, later appends do not widen the colored ranges.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("注销");
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.peltero.library.R.color.red)), 0, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("后将删除APP所有数据，再此登录当前账户");
        int current = ssb.length();
        ssb.append("也无法找回");
        ssb.setSpan(new StyleSpan(Typeface.BOLD), current, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.peltero.library.R.color.red)), current, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("，确定注销吗？");
        showNoteDialog(ssb, "提示", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhuxiaoApi();
            }
        });
    }

    /**
     * 打开手机QQ进入客服界面
     */
    private void startKeFu() {
        final Intent intent = new Intent();
        // The intent has no explicit component, so it goes to whichever app handles this URI
        // scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_KEY"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // startActivity throws when no activity can handle the URI; the toast uses the
            // application context.
            ToastUtil.toast(App.getInstance(), "请检查是否安装QQ");
        }
    }

    /**
     * 刷新头像信息
     */
    private void updateUserIcon(String url) {
        // A null or empty URL skips loading and leaves the current image; while a URL loads, the
        // launcher icon is shown.
        if (StringUtil.isNotEmpty(url)) {
            Glide.with(binding.imgUser).load(url).placeholder(R.mipmap.ic_launcher).into(binding.imgUser);
        }
    }

    /**
     * Closure wipes local data only after the server call succeeds.
     */
    private void zhuxiaoApi() {
        LoadingUtil.showLoading(requireActivity());
        ApiUtil.getApiInfo().zhuxiao()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespCommon>() {
                    @Override
                    public void onSuccess(RespCommon respCommon) {
                        deleteZhuXiao();
                        // The dialog is dismissed right after the asynchronous wipe starts, not
                        // when the wipe finishes.
                        LoadingUtil.disLoading(requireActivity());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(requireActivity());
                    }
                });
    }

    private void tuichuOk() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("退出");
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.peltero.library.R.color.red)), 0, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("后将清空APP本地数据，再此登录当前账户");
        int current = ssb.length();
        ssb.append("可以找回");
        ssb.setSpan(new StyleSpan(Typeface.BOLD), current, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.peltero.library.R.color.red)), current, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("，确定退出吗？");
        showNoteDialog(ssb, "提示", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
    }

    /**
     * 执行删除数据库操作
     */
    private void deleteZhuXiao() {
        // deleteAll runs on Realm's background thread. The success and error callbacks return to
        // this thread and close this instance.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // deleteAll empties every model in the default Realm, not only diaries.
                realm.deleteAll();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppSetting oldSetting = LibraryInit.getInstance().getAppSetting();
                // Only the user-agreement answer is carried over; every other value held in the
                // settings, such as user info and the list time cursors, comes from the new
                // object.
                AppSetting newSetting = new AppSetting();
                newSetting.setUserAgreement(oldSetting.userAgreementYes());
                LibraryInit.getInstance().setAppSetting(newSetting);
                // The instance is closed in the callback, on the thread that opened it, before the
                // activity is finished.
                realm.close();
                // 结束当前Activity
                requireActivity().finish();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
                ToastUtil.toast(requireContext(), "退出失败，稍后再试吧");
            }
        });
    }

    /**
     * Same wipe as closure but without a server call, and with a loading dialog that both
     * callbacks dismiss.
     */
    private void delete() {
        LoadingUtil.showLoading(requireActivity());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                LoadingUtil.disLoading(requireActivity());
                AppSetting oldSetting = LibraryInit.getInstance().getAppSetting();
                AppSetting newSetting = new AppSetting();
                newSetting.setUserAgreement(oldSetting.userAgreementYes());
                LibraryInit.getInstance().setAppSetting(newSetting);
                realm.close();
                // 结束当前Activity
                requireActivity().finish();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
                LoadingUtil.disLoading(requireActivity());
                ToastUtil.toast(requireContext(), "退出失败，稍后再试吧");
            }
        });
    }

    private void showNoteDialog(SpannableStringBuilder msg, String title, View.OnClickListener clickListener) {
        // The confirm button runs the given listener; the cancel button has no listener.
        CommonTextDialog.showDialog(requireActivity(), title, msg, "确定", "取消", clickListener, null);
    }

    public static String getQqServiceUrl(Context ctx) {
        // A null context gives null; otherwise the same fixed URI that startKeFu opens is
        // returned, and the context is not read.
        if (ctx == null) {
            return null;
        }
        return "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_KEY";
    }

    @Override
    public int getCustomContentView() {
        // Layout resource inflated for this screen by the base fragment.
        return R.layout.fragment_user;
    }

    @Override
    public String getFragmentTag() {
        // Fixed tag string for this screen, returned through the base fragment's hook.
        return "FragmentUser";
    }
}
