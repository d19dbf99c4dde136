/*
 * Makes dialog display and teardown tolerant of lifecycle errors. show skips a fragment that is
 * already added. If the normal show throws IllegalStateException, it adds the dialog again with a
 * transaction committed allowing state loss. dismiss logs and swallows any exception. After the
 * activity is created, the dialog's cancel and dismiss listeners are cleared.
 */
package com.peltero.library.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltero.library.ui.leak.AvoidLeakedDialogFragment;
import com.peltero.library.util.DebugLogUtil;

public class BaseDialogFragment extends AvoidLeakedDialogFragment {

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            DebugLogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 已添加时不重复显示；状态已保存时改用commitAllowingStateLoss添加
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (this.isAdded()){
                return;
            }
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // This fallback is typically reached when state is already saved. It still adds the
            // dialog, but the transaction may be lost if state is later restored.
            try {
                DebugLogUtil.e(e.getMessage());
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } catch (Exception e1) {
                DebugLogUtil.e(e1.getMessage());

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after super, so it removes whatever listeners were on the dialog at that
        // point. Any exception, such as a null dialog, is ignored.
        try {
            getDialog().setOnCancelListener(null);
            getDialog().setOnDismissListener(null);
        } catch (Exception e) {
        }
    }
}
