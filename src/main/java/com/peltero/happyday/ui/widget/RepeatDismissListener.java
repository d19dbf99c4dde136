package com.peltero.happyday.ui.widget;

import android.content.DialogInterface;

/**
 * Keeps only the last selection and reports it once the dialog closes; both values stay null if
 * setRepeat was never called.
 */
public class RepeatDismissListener implements DialogInterface.OnDismissListener {

    private String repeatValue;
    private String repeatType;

    public void setRepeat(String repeatValue, String repeatType) {
        this.repeatValue = repeatValue;
        this.repeatType = repeatType;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        repeatChanged(repeatValue, repeatType);
    }

    protected void repeatChanged(String repeatValue, String repeatType) {

    }
}
