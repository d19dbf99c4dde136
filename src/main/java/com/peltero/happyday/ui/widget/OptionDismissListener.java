package com.peltero.happyday.ui.widget;

import android.content.DialogInterface;

/**
 * Holds the last value given to setNewDate and passes it to dateChanged on dismiss. The value is
 * null if none was set. Subclasses override dateChanged.
 */
public class OptionDismissListener implements DialogInterface.OnDismissListener {
    private String first;

    public void setNewDate(String first) {
        this.first = first;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dateChanged(first);
    }

    protected void dateChanged(String first) {
    }
}
