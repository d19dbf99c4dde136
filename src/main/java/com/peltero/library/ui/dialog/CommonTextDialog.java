/*
 * A non-cancelable two-button text dialog created through the static showDialog. showDialog stores
 * the title, message, button labels and both listeners on a new instance, then shows it under a
 * fixed tag. onCreateView applies those values and hides the title when it is empty. Both buttons
 * route to onClick, which runs the matching listener once and then dismisses. The values live only
 * in fields, not in arguments. So an instance the system recreates shows the layout's defaults
 * with no title and calls no listener.
 */
package com.peltero.library.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.peltero.library.R;
import com.peltero.library.ui.BaseDialogFragment;
import com.peltero.library.util.StringUtil;

public class CommonTextDialog extends BaseDialogFragment implements View.OnClickListener{

    private View.OnClickListener ok, cancel;
    private String title, btnOk, btnNo;
    private CharSequence content;

    /**
     * btnOk labels the OK button and btnNo the cancel button; a null label keeps the layout's
     * text. Nothing is shown when activity is null.
     */
    public static void showDialog(final FragmentActivity activity, String title, CharSequence message,
                                  String btnOk, String btnNo,
                                  View.OnClickListener ok, View.OnClickListener cancel) {
        if (null == activity) {
            return;
        }

        final CommonTextDialog dialog = new CommonTextDialog();
        // setData takes cancel before ok, the reverse of showDialog's order.
        dialog.setData(title, message, cancel, ok, btnOk, btnNo);
        dialog.show(activity.getSupportFragmentManager(), "CommonTextDialog");
    }

    private void setData(String title, CharSequence message,
                                      View.OnClickListener onCancel,
                                      View.OnClickListener onOK,
                                      String btnOk, String btnNo) {
        this.title = title;
        this.content = message;
        this.cancel = onCancel;
        this.ok = onOK;
        this.btnOk = btnOk;
        this.btnNo = btnNo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME leaves all framing to commonDialogStyle and the layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.commonDialogStyle);
        // Not cancelable, so the back key and outside touches do not close it. Only the two
        // buttons do.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_dialog_common, container,
                false);
        TextView tv_title = view.findViewById(R.id.title);
        // The title text is always set. Whether it is shown depends only on StringUtil.isNotEmpty,
        // so a null or empty title hides the view.
        tv_title.setText(title);
        if (StringUtil.isNotEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.content1)).setText(content);
        TextView tvb_no = view.findViewById(R.id.img_close);
        if (btnNo != null) {
            tvb_no.setText(btnNo);
        }
        TextView tvb_ok = (TextView) view
                .findViewById(R.id.img_ok);
        if (btnOk != null) {
            tvb_ok.setText(btnOk);
        }
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        tvb_no.setOnClickListener(this);
        tvb_ok.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_ok) {
            if (null != ok) {
                ok.onClick(v);
                // The listener is nulled after its call, so a second tap before the dismissal
                // finishes cannot run it again.
                ok = null;
            }
            // dismiss runs whether or not a listener was given. The override in the base class
            // swallows failures here.
            dismiss();
        } else if (id == R.id.img_close) {
            if (null != cancel) {
                cancel.onClick(v);
                cancel = null;
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping both listeners means the destroyed fragment keeps no reference to the caller's
        // objects.
        cancel = null;
        ok = null;
    }
}
