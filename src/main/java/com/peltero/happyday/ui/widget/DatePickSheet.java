/*
 * Bottom sheet dialog holding a DatePicker that opens on today's date. Each date change goes to
 * the DateDismissListener's setNewDate, and the same listener is registered as the sheet's dismiss
 * listener.
 */
package com.peltero.happyday.ui.widget;

import android.content.Context;
import android.widget.DatePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltero.happyday.R;

import java.util.Calendar;

public class DatePickSheet extends BottomSheetDialog {

    private int year, monthOfYear, dayOfMonth;

    public DatePickSheet(Context context, DateDismissListener dateListener) {
        super(context);
        init(dateListener);
    }

    private void init(DateDismissListener dateListener) {
        setCancelable(true);
        setContentView(R.layout.date_pick_sheet);
        DatePicker datePicker = findViewById(R.id.datepicker);
        Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months run from 0, so the pre-increment reports 1 to 12;
                        // January arrives as 1. The opening date is not reported until the user
                        // changes it.
                        dateListener.setNewDate(year, ++monthOfYear, dayOfMonth);
                    }
                });
        setOnDismissListener(dateListener);
    }
}
