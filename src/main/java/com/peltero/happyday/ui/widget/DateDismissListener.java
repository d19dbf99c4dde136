package com.peltero.happyday.ui.widget;

import android.content.DialogInterface;

/**
 * Keeps the last date given to setNewDate (month 1 to 12) and passes it to dateChanged on dismiss.
 * All three values stay 0 if no date was picked. Subclasses override dateChanged.
 */
public class DateDismissListener implements DialogInterface.OnDismissListener {

    private int year;
    private int month;
    private int dayOfMonth;

    public void setNewDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dateChanged(year, month, dayOfMonth);
    }

    protected void dateChanged(int year, int month, int dayOfMonth) {

    }
}
