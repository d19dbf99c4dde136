/*
 * Login screen that signs in through WeChat once the user accepts the agreements. The login button
 * first checks the agreement box, then starts WeChat login when no unionid is stored, or calls the
 * login API directly when one is. A LoginSuccessEvent on RxBus also continues the flow, either
 * opening the main screen or calling the API. Other screens enter through openRelogin when their
 * session has expired: it clears the token and opens this screen, and needOpenMain decides whether
 * a successful login starts ActivityMain or only finishes this screen.
 */
package com.peltero.happyday.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.peltero.happyday.R;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.ResLogin;
import com.peltero.happyday.databinding.ActivityLoginBinding;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.LoginSuccessEvent;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseUiActivity;
import com.peltero.library.ui.activity.PrivacyActivity;
import com.peltero.library.util.RxBus;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseUiActivity<ActivityLoginBinding> {

    /**
     * Re-login that does not start the main screen afterwards.
     */
    public static void openRelogin(Context context) {
        openRelogin(context, false);
    }

    /**
     * 重新登录
     *
     * @param context
     */
    public static void openRelogin(Context context, boolean openMain) {
        // The token is cleared even when context is null and no screen is opened.
        LibraryInit.getInstance().getAppSetting().clearOverdueToken();
        //跳转至登录页面
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("needOpenMain", openMain);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    /**
     * Read from the launching intent; it is false when the extra is missing.
     */
    private boolean needOpenMain;

    @Override
    public void setCustomContentView() {
        needOpenMain = getIntent().getBooleanExtra("needOpenMain", false);
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is blocked until the agreement box is checked; otherwise the box shakes
                // and the note appears when the animation ends, and checking the box hides the
                // note again.
                if (binding.boxXieyi.isChecked()) {
                    requestWxUnionId();
                } else {
                    startAni();
                }
            }
        });
        binding.boxXieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    binding.tvNote.setVisibility(View.GONE);
                }
            }
        });
        binding.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhone();
            }
        });
        // Events decide how login goes on: type true goes straight to openMain, and false calls
        // the login API with the stored ids.
        RxBus.getInstance().toObservable(this, LoginSuccessEvent.class).subscribe(new Consumer<LoginSuccessEvent>() {
            @Override
            public void accept(LoginSuccessEvent loginSuccessEvent) throws Exception {
                if (loginSuccessEvent.type) {
                    openMain();
                } else {
                    requestLogin();
                }
            }
        });
        // LinkMovementMethod is what lets the ClickableSpans in the checkbox text receive taps.
        binding.boxXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        binding.boxXieyi.setText(getXieYi());
    }

    /**
     * Builds the agreement text with two underlined, colored links; each opens PrivacyActivity,
     * with 0 for the user agreement and 1 for the privacy policy.
     */
    private CharSequence getXieYi() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("登录或注册即代表同意 ");
        SpannableString userAgreement = new SpannableString("《用户协议》");
        //设置点击事件
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFCC00"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View v) {
                PrivacyActivity.start(LoginActivity.this, 0);
            }
        }, 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(userAgreement);

        builder.append("和");

        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        //设置点击事件
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFCC00"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View v) {
                PrivacyActivity.start(LoginActivity.this, 1);
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(privacyPolicy);
        return builder;
    }

    private void showPhone() {
        PhoneDialog.show(this, 1);
    }

    private void startAni() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.tvNote.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.boxXieyi.startAnimation(loadAnimation);
    }

    /**
     * A stored unionid skips WeChat authorization and goes straight to the login API.
     */
    private void requestWxUnionId() {
        String unionid = LibraryInit.getInstance().getAppSetting().getUnionid();
        if (StringUtil.isEmpty(unionid)) {
            LibraryInit.getInstance().getWechatManager().login();
        } else {
            requestLogin();
        }
    }

    /**
     * Sends login type 1 as a string with the stored openId and unionid; the request runs on the
     * IO scheduler and results arrive on the main thread, where the loading dialog and the views
     * can be touched.
     */
    private void requestLogin() {
        LoadingUtil.showLoading(this);
        int loginType = 1;
        ApiUtil.getApiInfo().loginByWxUnionId(loginType + "", LibraryInit.getInstance().getAppSetting().getOpenId(), LibraryInit.getInstance().getAppSetting().getUnionid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResLogin>() {
                    @Override
                    public void onSuccess(ResLogin resLogin) {
                        // User info is stored before openMain so screens opened next can read it.
                        LibraryInit.getInstance().getAppSetting().setUserInfo(resLogin.data);
                        LoadingUtil.disLoading(LoginActivity.this);
                        openMain();
                    }

                    // This failure only shows a toast asking the user to retry and dismisses
                    // loading, so the user stays on this screen.
                    @Override
                    protected void onFailedNeedRelogin() {
                        ToastUtil.toast(LoginActivity.this, "请重试");
                        LoadingUtil.disLoading(LoginActivity.this);
                    }
                });
    }

    /**
     * 打开首页
     */
    private void openMain() {
        // The main screen is started only when the launch asked for it, while finish always runs
        // and closes this screen.
        if (needOpenMain) {
            startActivity(new Intent(this, ActivityMain.class));
        }
        finish();
    }
}
