package com.peltero.happyday.ui.widget;

import android.content.DialogInterface;

/**
 * Holds the last value given to setOption and passes it to optionChanged on dismiss. The value
 * is null if none was set. Subclasses override optionChanged.
 */
public class OptionDismissListener implements DialogInterface.OnDismissListener {
    private String option;

    public void setOption(String option) {
        this.option = option;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        optionChanged(option);
    }

    protected void optionChanged(String option) {
    }
}
