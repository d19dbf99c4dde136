/*
 * A non-cancelable dialog that lets the user pick one of four countdown types. Each option click
 * passes its view, type code and icon to selected, which keeps a single highlighted option. The
 * confirm button hands the type, icon and option label to TypeBack and closes the dialog, while
 * the close button only dismisses it. The first option is selected whenever the view is built, so
 * confirm always has a selection.
 */
package com.peltero.happyday.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calrotec.yqyl.R;
import com.peltero.library.ui.BaseDialogFragment;
import com.peltero.library.util.DebugLogUtil;

public class CountdownTypeDialog extends BaseDialogFragment {

    /**
     * Any exception from showing the dialog, such as from a fragment manager whose state is
     * already saved, is logged and swallowed, so the caller cannot tell the dialog failed to
     * appear.
     */
    public static void show(FragmentActivity activity, TypeBack typeBack) {
        try {
            new CountdownTypeDialog(typeBack).show(activity.getSupportFragmentManager(), "CountdownTypeDialog");
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
    }

    /**
     * For the fragment manager, which recreates a shown dialog without its TypeBack; confirm then
     * only closes it.
     */
    public CountdownTypeDialog() {
    }

    public CountdownTypeDialog(TypeBack typeBack) {
        this.typeBack = typeBack;
    }

    private TypeBack typeBack;

    public static final String COUNTDOWN_TYPE_1 = "1";//倒计时
    public static final String COUNTDOWN_TYPE_2 = "2";//纪念日
    public static final String COUNTDOWN_TYPE_3 = "3";//生日
    public static final String COUNTDOWN_TYPE_4 = "4";//大事件

    private TextView tv_djs, tv_jnr, tv_shengri, tv_dsj;

    /**
     * cacheSelected, type and iconRes always change together, and only inside selected.
     */
    private TextView cacheSelected;
    private String type;
    private int iconRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.commonDialogStyle);
        // Back presses and outside taps cannot close the dialog, so only the close and confirm
        // buttons dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.peltero.happyday.R.layout.dialog_countdown_type, container, false);
        tv_djs = view.findViewById(com.peltero.happyday.R.id.tv_djs);
        tv_djs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(tv_djs, COUNTDOWN_TYPE_1, com.peltero.happyday.R.mipmap.ic_daojishi);
            }
        });
        tv_jnr = view.findViewById(com.peltero.happyday.R.id.tv_jnr);
        tv_jnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(tv_jnr, COUNTDOWN_TYPE_2, com.peltero.happyday.R.mipmap.ic_jnr);
            }
        });
        tv_shengri = view.findViewById(com.peltero.happyday.R.id.tv_shengri);
        tv_shengri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(tv_shengri, COUNTDOWN_TYPE_3, com.peltero.happyday.R.mipmap.ic_shengri);
            }
        });
        tv_dsj = view.findViewById(com.peltero.happyday.R.id.tv_dsj);
        tv_dsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(tv_dsj, COUNTDOWN_TYPE_4, com.peltero.happyday.R.mipmap.ic_dsj);
            }
        });
        view.findViewById(com.peltero.happyday.R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(com.peltero.happyday.R.id.btn_gou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeBack != null) {
                    // The text passed on is the label of the option that is highlighted at that
                    // moment.
                    typeBack.selectedCountdownType(type, iconRes, cacheSelected.getText().toString());
                }
                dismiss();
            }
        });
        // The default selection keeps cacheSelected non-null for the confirm handler. A recreated
        // view starts again from this first option.
        selected(tv_djs, COUNTDOWN_TYPE_1, com.peltero.happyday.R.mipmap.ic_daojishi);
        return view;
    }

    /**
     * Clicking the option that is already selected does nothing. Otherwise the previous option is
     * un-highlighted and the new one's type and icon are stored.
     */
    private void selected(TextView textView, String type, int iconRes) {
        if (textView != cacheSelected) {
            if (cacheSelected != null) {
                cacheSelected.setSelected(false);
            }
            textView.setSelected(true);
            cacheSelected = textView;
            // The qualified this is needed because the parameters shadow the fields.
            CountdownTypeDialog.this.type = type;
            CountdownTypeDialog.this.iconRes = iconRes;
        }
    }

    public interface TypeBack {
        void selectedCountdownType(String type, int iconRes, String text);
    }

}
