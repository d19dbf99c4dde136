/*
 * Dialog that replaces each dismiss, show and cancel listener it is given with a wrapper that
 * holds the listener only through a WeakReference, so the dialog does not keep the listener, or
 * anything it captures, reachable. When an event fires, the wrapper fetches the listener and
 * forwards the call. If the listener has been garbage collected, the event is dropped silently.
 * Callers therefore have to keep their own strong reference to each listener for as long as they
 * want its callbacks.
 */
package com.peltero.library.ui.leak;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class AvoidLeakDialog extends Dialog {

    public AvoidLeakDialog(Context context) {
        super(context);
    }

    public AvoidLeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AvoidLeakDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // The dialog keeps only the wrapper, so a listener created inline and stored nowhere else
        // may be collected before the event and never called; the same holds for the show and
        // cancel setters below. A null listener still installs a wrapper, which then does nothing.
        super.setOnDismissListener(new WrappedDismissDialogListener(listener));
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        super.setOnShowListener(new WrappedShowListener(listener));
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(new WrappedCancelListener(listener));
    }

    private static class WrappedDismissDialogListener implements OnDismissListener {

        private WeakReference<OnDismissListener> weakRef;

        WrappedDismissDialogListener(OnDismissListener listener) {
            this.weakRef = new WeakReference<>(listener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {

            OnDismissListener listener = this.weakRef.get();

            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    private static class WrappedShowListener implements OnShowListener {

        private WeakReference<OnShowListener> weakRef;

        WrappedShowListener(OnShowListener listener) {
            this.weakRef = new WeakReference<>(listener);
        }

        @Override
        public void onShow(DialogInterface dialog) {

            OnShowListener listener = this.weakRef.get();

            if (listener != null) {
                listener.onShow(dialog);
            }
        }
    }

    private static class WrappedCancelListener implements OnCancelListener {

        private WeakReference<OnCancelListener> weakRef;

        WrappedCancelListener(OnCancelListener listener) {
            this.weakRef = new WeakReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {

            OnCancelListener listener = this.weakRef.get();

            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }

}
