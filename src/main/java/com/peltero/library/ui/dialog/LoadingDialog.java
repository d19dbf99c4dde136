/*
 * A loading indicator Dialog with a transparent window and optional message text. It ignores the
 * back key and consumes every touch. show and dismiss are reference-counted with an AtomicInteger.
 * Each show that passes the activity check raises the count. Only a dismiss that brings the count
 * to zero or below really closes the dialog. The activity check and the real dismiss are skipped
 * while a hosting FragmentActivity is finishing or destroyed.
 */
package com.peltero.library.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.peltero.library.R;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.StringUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class LoadingDialog extends Dialog {

    /**
     * 外部可能多次调用{@link #show()}，
     * 这里加一个计数，确保所有的{@link #show()}都对应了{@link #dismiss()}后才真实执行{@link #dismiss()}
     */
    private final AtomicInteger callShowMethodCount = new AtomicInteger(0);

    /**
     * 构造dialog
     *
     * @param context
     * @param text    加载提示文字
     */
    public LoadingDialog(Context context, String text) {
        super(context);
        init(text);
    }

    private void init(String text) {
        // With no window, neither the content layout nor outside-touch cancelling is applied.
        if (null == getWindow()) {
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loadding);
        TextView tv = findViewById(R.id.tv_text);
        // A null or empty text keeps the layout's own default text.
        if (StringUtil.isNotEmpty(text)) {
            tv.setText(text);

        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * 判断Activity是否finished
     */
    private boolean isActivityFinished(Context context) {
        // Only a FragmentActivity context is checked. Any other context counts as not finished.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                DebugLogUtil.e("LoadingDialog show false，activity is destroyed");
                return true;
            }
        }
        return false;
    }

    /**
     * 将调用{@link #show()}的次数+1
     */
    private void increaseShowCount() {
        // Extra dismiss calls can push the count below zero. Resetting it first means, for
        // example, that -2 becomes 0 and then 1, so a single dismiss closes the dialog again.
        if (callShowMethodCount.get() < 0) {
            callShowMethodCount.set(0);
        }
        callShowMethodCount.incrementAndGet();
    }

    private void needShow() {
        // Only the first show of a series really displays the dialog. Later calls just add to the
        // count.
        if (!isShowing()) {
            try {
                super.show();
            } catch (Exception e) {
                DebugLogUtil.e(e);
            }
        }
    }

    /**
     * Activity未结束时显示，并将计数+1
     */
    @Override
    public void show() {
        Context context = getContext();
        if (null == context) {
            return;
        }

        if (isActivityFinished(context)) {
            return;
        }

        // The count is raised even if super.show threw inside needShow, so each show still needs a
        // matching dismiss.
        needShow();
        increaseShowCount();
    }

    /**
     * 计数-1，归零后才真实关闭
     */
    @Override
    public void dismiss() {
        //当外部将计数-1后小于等于0，才执行真实的dismiss所有dialog
        if (callShowMethodCount.decrementAndGet() <= 0) {
            // Example: two shows make the count 2. The first dismiss leaves 1 and the dialog stays
            // up. The second reaches 0 and closes it. A dismiss with no prior show gives -1 and
            // also lands here.
            if (getContext() instanceof FragmentActivity) {
                if (((FragmentActivity) getContext()).isFinishing() || ((FragmentActivity) getContext()).isDestroyed()){
                    DebugLogUtil.e("LoadingDialog dismiss false，activity is destroyed");
                    return;
                }
            }
            // The real dismiss runs only when the dialog is actually showing, and any exception
            // from it is printed rather than thrown.
            if (isShowing()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 屏蔽返回键事件
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 屏蔽屏幕触摸事件
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning true consumes every touch event, so none is handled further by the dialog.
        return true;
    }
}
