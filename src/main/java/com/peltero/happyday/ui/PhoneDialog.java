/*
 * A phone-number dialog that, depending on the mode passed to show, logs in with an SMS code,
 * binds a phone number, or checks the currently stored number before letting the user bind a new
 * one. onCreateView picks the labels from type, the get-code link runs requestGetVerifyCode with a
 * 60-second countdown, and the main button runs clickBtn, which checks the agreement box and the
 * inputs and then calls the request for the current type. In unbind mode a successful check calls
 * resetUiToNewPhone, which switches type to 2 so the next button press binds the new number. The
 * alreadyRequest and countDownTimer fields are shared by the countdown, the reset and
 * onDestroyView.
 */
package com.peltero.happyday.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.peltero.happyday.R;
import com.peltero.happyday.App;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.ResLogin;
import com.peltero.happyday.data.RespCommon;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.LoginSuccessEvent;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseDialogFragment;
import com.peltero.library.ui.activity.PrivacyActivity;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.RxBus;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhoneDialog extends BaseDialogFragment {
    private TextView tv_phone;
    private TextView btn_login;
    private EditText edtPhone;
    private CheckBox checkBox;
    private EditText edtVerifyCode;
    private TextView tvGetVerify;

    private CountDownTimer countDownTimer;
    private TextView tvNote;
    /**
     * Read by onCreateView, getInputPhone and clickBtn, and changed from 3 to 2 by
     * resetUiToNewPhone; values other than 1 to 3 leave the default labels and make the button do
     * nothing after validation.
     */
    private int type;//1=登录 2=绑定 3= 解绑

    public static void show(FragmentActivity activity, int type) {
        // Any exception from building or showing the dialog is logged instead of crashing the
        // caller, for example the IllegalStateException a FragmentManager throws when its state is
        // already saved.
        try {
            PhoneDialog phoneDialog = new PhoneDialog();
            phoneDialog.setData(type);
            phoneDialog.show(activity.getSupportFragmentManager(), "PhoneLoginDialog");
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
    }

    /**
     * Must run before show, because onCreateView reads type to pick the title, label and button
     * text. The field is saved with the dialog's state, so a recreated dialog keeps it.
     */
    private void  setData(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the mode under the same "type" key that onSaveInstanceState writes, so a
        // recreated dialog shows the same labels and button action.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, com.calrotec.yqyl.R.style.commonDialogStyle);
        // Back press and outside touches do not close the dialog; it closes only through the close
        // button or after a successful bind or login.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_phone_login, container, false);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_phone = view.findViewById(R.id.tv_phone);
        btn_login = view.findViewById(R.id.btn_login);
        edtPhone = view.findViewById(R.id.edt_phone);

        if (type == 1) {
            tv_title.setText(App.getInstance().getString(R.string.login_phone));
            tv_phone.setText(App.getInstance().getString(R.string.phone));
            btn_login.setText( App.getInstance().getString(R.string.login));

        } else if (type == 2) {
            tv_title.setText(App.getInstance().getString(R.string.bing_phone));
            tv_phone.setText(App.getInstance().getString(R.string.phone));
            btn_login.setText( App.getInstance().getString(R.string.do_binding));

        } else if (type == 3) {

            // In unbind mode the field only shows the stored number with its middle digits masked
            // and cannot be edited; the number actually sent comes from getInputPhone.
            edtPhone.setText(StringUtil.hideMiddleDigits(LibraryInit.getInstance().getAppSetting().getPhone()));
            edtPhone.setEnabled(false);
            tv_title.setText(App.getInstance().getString(R.string.unbing_phone));
            tv_phone.setText(App.getInstance().getString(R.string.old_phone));
            btn_login.setText( App.getInstance().getString(R.string.next_step));

        }

        edtVerifyCode = view.findViewById(R.id.edt_verify_code);
        tvGetVerify = view.findViewById(R.id.tv_get_verify);
        tvGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetVerifyCode();
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtn();
            }
        });

        TextView tv_yhxy = view.findViewById(R.id.tv_yhxy);
        tv_yhxy.setText(getXieYi());
        tv_yhxy.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox = view.findViewById(R.id.box_xieyi);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box hides the hint that startAni shows when the button is pressed
                // while the box is unchecked.
                if (isChecked && tvNote != null) {
                    tvNote.setVisibility(View.GONE);
                }
            }
        });

        tvNote = view.findViewById(R.id.tv_note);
        return view;
    }

    /**
     * Shakes the checkbox and, when the animation ends, shows tvNote; clickBtn calls this in place
     * of any request while the box is unchecked.
     */
    private void startAni() {
        if (checkBox == null) {
            return;
        }
        Animation translateAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_checkbox_shake);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (tvNote != null) {
                    tvNote.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        checkBox.startAnimation(translateAnimation);
    }

    /**
     * Builds the text under the checkbox from two clickable, underlined spans joined by a plain
     * character; the first opens PrivacyActivity with 0 and the second with 1, and the
     * LinkMovementMethod set in onCreateView is what makes those clicks work.
     */
    private CharSequence getXieYi() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        SpannableString spanUserXieYi = new SpannableString("《用户协议》");
        spanUserXieYi.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#FFCC00"));
                textPaint.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View view) {
                PrivacyActivity.start(getActivity(), 0);
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(spanUserXieYi);
        spannableString.append("和");
        SpannableString spanPrivacy = new SpannableString("《隐私政策》");
        spanPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#FFCC00"));
                textPaint.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View view) {
                PrivacyActivity.start(getActivity(), 1);
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(spanPrivacy);
        return spannableString;
    }



    /**
     * Called only after the old number passes the yz_mobile_code check; it turns the dialog into
     * bind mode for a new number.
     */
    private void resetUiToNewPhone() {
        if (tv_phone!=null){
            tv_phone.setText(App.getInstance().getString(R.string.new_phone));
            btn_login.setText(App.getInstance().getString(R.string.do_binding));
        }
        if (tvGetVerify!=null){
            // Clearing the flag and cancelling the timer lets the user ask for a code for the new
            // number at once, instead of waiting out the countdown started for the old one.
            alreadyRequest = false;
            clearCountDown();
            tvGetVerify.setText(App.getInstance().getString(R.string.get_phone_verify_code));
        }
        if (btn_login!=null){
            btn_login.setText(App.getInstance().getString(R.string.do_binding));
        }
        // From here clickBtn sends doPhoneBinding, and getInputPhone reads the edit field again
        // instead of the stored mobile.
        type = 2;
        if (edtPhone!=null){
            edtPhone.setText("");
            edtPhone.setEnabled(true);
        }
        if (edtVerifyCode!=null){
            edtVerifyCode.setText("");
        }

    }
    /**
     * True from a successful code request until the countdown finishes or is reset; while true,
     * requestGetVerifyCode returns at once, so a code can be requested at most once per 60
     * seconds.
     */
    private boolean alreadyRequest;

    private void requestGetVerifyCode() {
        if (alreadyRequest) {
            return;
        }
        if (edtPhone == null) {
            return;
        }
        String phone = getInputPhone();
        // A number failing StringUtil.isMobile sends no request and only shows a toast.
        if (StringUtil.isMobile(phone)) {
            LoadingUtil.disLoading(requireActivity());
            ApiUtil.getApiInfo().send_mobile_code(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(this).<RespCommon>bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver<RespCommon>() {
                @Override
                public void onSuccess(RespCommon respCommon) {
                    // The countdown and its request lock start only after the server accepts the
                    // request, so a failed request can be retried immediately.
                    startCountDown();
                    LoadingUtil.disLoading(requireActivity());
                }

                @Override
                protected void onFailedNeedRelogin() {
                    LoadingUtil.disLoading(requireActivity());
                }
            });
        } else {
            ToastUtil.toast(requireContext(),"请输入正确的手机号");

        }
    }

    private String getInputPhone() {
        // In unbind mode the edit field holds only the masked text, so the number comes from the
        // stored user info instead.
        if (type==3){
            return LibraryInit.getInstance().getAppSetting().getUserInfo().mobile;
        }else {
            return edtPhone.getText().toString();
        }
    }
    private void startCountDown() {
        alreadyRequest = true;
        // Runs for 60 seconds and ticks every second; each tick shows the whole seconds left, for
        // example 42500 ms remaining gives 42500 / 1000 = 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The alreadyRequest check keeps a late tick from writing a number over the label
                // that resetUiToNewPhone has just restored.
                if (tvGetVerify != null && countDownTimer != null && alreadyRequest) {
                    tvGetVerify.setText((millisUntilFinished / 1000) + "秒");
                }
            }

            @Override
            public void onFinish() {
                alreadyRequest = false;
                if (tvGetVerify != null) {
                    tvGetVerify.setText(App.getInstance().getString(R.string.get_phone_verify_code));
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Checks run in order: the views exist, the agreement box is checked, the phone is valid, and
     * the code is not empty; the first failure stops the method, and only a full pass sends a
     * request.
     */
    private void clickBtn() {
        if (edtPhone == null) {
            return;
        }
        if (checkBox == null) {
            return;
        }
        if (!checkBox.isChecked()) {
            startAni();
            return;
        }
        String phone = getInputPhone();
        if (!StringUtil.isMobile(phone)) {
            ToastUtil.toast(requireContext(),"请输入正确的手机号");
            return;
        }
        String smCode = edtVerifyCode.getText().toString();
        if (StringUtil.isEmpty(smCode)) {
            ToastUtil.toast(requireContext(),"请输入验证码");
            return;
        }
        if (type==1){
            doPhoneLogin(phone, smCode);
        }else if (type==2){
            doPhoneBinding(phone, smCode);
        }else if (type==3){
            yz_mobile_code(phone,smCode);
        }




    }



    /**
     * Checks the code against the currently stored number; on success the dialog stays open and
     * moves to binding a new number.
     */
    private void yz_mobile_code(String phone, String smCode) {
        LoadingUtil.disLoading(requireActivity());
        // Each request is bound to ON_DESTROY, so its subscription ends when the dialog is
        // destroyed and a late response does not reach these callbacks.
        ApiUtil.getApiInfo().yz_mobile_code(phone,smCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(this).<RespCommon>bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver<RespCommon>() {
            @Override
            public void onSuccess(RespCommon respCommon) {
                LoadingUtil.disLoading(requireActivity());
                resetUiToNewPhone();
            }

            @Override
            protected void onFailedNeedRelogin() {
                LoadingUtil.disLoading(requireActivity());

            }
        });

    }

    private void doPhoneBinding(String phone, String smCode) {
        LoadingUtil.disLoading(requireActivity());
        ApiUtil.getApiInfo().binding_mobile(phone, smCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(this).<RespCommon>bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver<RespCommon>() {
            @Override
            public void onSuccess(RespCommon respCommon) {
                LoadingUtil.disLoading(requireActivity());
                // The locally stored phone is updated only after the server confirms the binding,
                // and then the dialog closes.
                LibraryInit.getInstance().getAppSetting().updatePhone(phone);
                dismiss();
            }

            @Override
            protected void onFailedNeedRelogin() {
                LoadingUtil.disLoading(requireActivity());

            }
        });
    }
    private void doPhoneLogin(String phone, String smCode) {
        LoadingUtil.disLoading(requireActivity());
        ApiUtil.getApiInfo().loginByPhone("2", phone, smCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(this).<ResLogin>bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver<ResLogin>() {
            @Override
            public void onSuccess(ResLogin login) {
                // The user info is stored before LoginSuccessEvent is sent, so subscribers that
                // react to the event can read the new login.
                LibraryInit.getInstance().getAppSetting().setUserInfo(login.data);
                LoadingUtil.disLoading(requireActivity());
                RxBus.getInstance().send(new LoginSuccessEvent(true));
                dismiss();
            }

            @Override
            protected void onFailedNeedRelogin() {
                LoadingUtil.disLoading(requireActivity());

            }
        });




    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown when the views go away, so no tick or finish callback is left
        // writing to a detached TextView.
        clearCountDown();
    }

    /**
     * Nulling the field after cancel makes this safe to call twice, as resetUiToNewPhone and
     * onDestroyView may both do.
     */
    private void clearCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
