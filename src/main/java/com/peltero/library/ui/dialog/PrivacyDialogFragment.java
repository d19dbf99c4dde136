/*
 * A non-cancelable consent dialog that shows a privacy notice with links to the licence and
 * privacy documents. uiType decides the title, body and button labels. In state 0 the right button
 * records agreement, dismisses the dialog and calls the caller's listener with a null view. In
 * states 1 and 2 the right button returns the dialog to state 0. In every state the left button
 * finishes the hosting activity. resetUi writes to all four text views, so it must run only after
 * onCreateView has found them.
 */
package com.peltero.library.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.library.R;
import com.peltero.library.ui.BaseDialogFragment;
import com.peltero.library.ui.activity.PrivacyActivity;
import com.peltero.library.util.MMKVUtil;

public class PrivacyDialogFragment extends BaseDialogFragment {
    private TextView cancelBtn, okBtn;
    private TextView titleView, content;
    /**
     * This listener is held only in a field, so an instance the system recreates has none to call.
     */
    private View.OnClickListener clickListener;
    //0、协议内容  1、需同意提示  2、挽留提示
    private int uiType;

    /**
     * activity is dereferenced directly, so it must not be null.
     */
    public static void showDialog(FragmentActivity activity, View.OnClickListener clickListener) {
        PrivacyDialogFragment fragment = new PrivacyDialogFragment();
        fragment.setData(clickListener);
        fragment.show(activity.getSupportFragmentManager(), "PrivacyDialogFragment");
    }

    private void setData(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.commonDialogStyle);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        titleView = view.findViewById(R.id.title);
        cancelBtn = view.findViewById(R.id.btn_cancel);
        okBtn = view.findViewById(R.id.btn_right);

        content = view.findViewById(R.id.content);
        // LinkMovementMethod makes the ClickableSpans respond to taps. The transparent highlight
        // hides the colour flash on a tapped link.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    // Declining finishes the activity without recording anything or calling
                    // clickListener.
                    getActivity().finish();
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uiType == 0) {
                    xieyi(true);
                } else if (uiType == 1 || uiType == 2) {
                    //返回协议内容
                    uiType = 0;
                    resetUi();
                }
            }
        });

        resetUi();

        return view;
    }

    private void resetUi() {
        SpannableStringBuilder contentString;
        String yesTitle, noTitle, centerTitle;

        // Any value other than 0 to 2 falls to default, which shows the notice like state 0 but
        // with a shorter reject label.
        switch (uiType) {
            case 0: {
                //协议内容
                contentString = getContentText();
                centerTitle = getString(R.string.pppp);
                yesTitle = "同意";
                noTitle = "拒绝并退出APP";
                break;
            }
            case 1: {
                //提示需同意协议
                noTitle = "拒绝";
                yesTitle = "查看协议";
                centerTitle = "您需要同意本隐私权政策\n才能继续使用";
                contentString = new SpannableStringBuilder();
                contentString.append("若您不同意本隐私权政策，很遗憾我们将无法为您提供服务。");
                break;
            }
            case 2: {
                //挽留提示
                noTitle = "放弃使用";
                yesTitle = "查看协议";
                centerTitle = "亲，要不要再想想？";
                contentString = new SpannableStringBuilder();
                contentString.append("\n");
                break;
            }
            default: {
                contentString = getContentText();
                centerTitle = getString(R.string.pppp);
                yesTitle = "同意";
                noTitle = "拒绝";
                break;
            }
        }
        okBtn.setText(yesTitle);
        cancelBtn.setText(noTitle);
        content.setText(contentString);
        // Scrolling back to the top makes each new body start from its first line, since the
        // TextView can keep an earlier scroll offset.
        content.scrollTo(0, 0);
        titleView.setText(centerTitle);

    }

    private void xieyi(boolean isXieyi) {
        // The shared setting object is changed and then saved through MMKVUtil. Agreement is
        // stored before the dialog dismisses and before the listener runs.
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        appSetting.setUserAgreement(isXieyi);
        MMKVUtil.saveMySetting(appSetting);
        dismiss();
        if (clickListener != null) {
            // The listener is called with a null view, so it must not rely on its argument.
            clickListener.onClick(null);
        }
    }

    private SpannableStringBuilder getContentText() {
        // The four leading spaces indent the paragraph. The app name is appended just before the
        // first link.
        String str = "    我们尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读" + getResources().getString(R.string.app_name);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        spannableString.append(str);

        SpannableString licenseLink = new SpannableString("《用户许可授权协议》");
        // The span runs from 0 to 10, which covers the whole ten-character link text, both
        // brackets included. If the text changes, this end index must change with it.
        licenseLink.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The fixed colour and underline are applied after super, so they take the place
                // of the default link colour.
                ds.setColor(Color.parseColor("#FFCC00"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // getContext is null once the fragment is detached, and PrivacyActivity.start then
                // returns without starting anything.
                PrivacyActivity.start(getContext(), 0);
            }
        }, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(licenseLink);
        spannableString.append("和");


        SpannableString privacyLink = new SpannableString("《用户隐私政策》");
        // The span runs from 0 to 8, which covers the whole eight-character link text, both
        // brackets included. It opens the privacy document through uiType 1.
        privacyLink.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFCC00"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(privacyLink);
        return spannableString;
    }
}
