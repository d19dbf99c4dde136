/*
 * Numeric edit text whose input filter refuses any edit that would leave a value outside 0 to 100.
 * The filter assembles the text as it would read after the edit, parses it, and either accepts the
 * incoming text or replaces it with nothing, showing a toast when the number is out of range.
 */
package com.peltero.happyday.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.ToastUtil;

public class FilterEditText extends AppCompatEditText {

    public FilterEditText(Context context) {
        super(context);
        init(context);
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set from XML attributes.
        setFilters(new InputFilter[]{getNumberRangeFilter(0, 100)});
    }

    private InputFilter getNumberRangeFilter(int min, int max) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                // the text as it would read after this edit
                StringBuilder sb = new StringBuilder();
                // Example: dest "10" and typing "5" at the end gives "105", which is above 100, so
                // the edit is dropped and a toast shows.
                sb.append(dest.subSequence(0, dstart));
                sb.append(src);
                sb.append(dest.subSequence(dend, dest.length()));
                String result = sb.toString();

                try {
                    // Text that is not an integer, including values beyond int range, is rejected
                    // without a toast. Deleting everything also lands in the catch, but returning
                    // "" for an empty replacement still performs the deletion.
                    int value = Integer.parseInt(result);
                    if (value >= min && value <= max) {
                        DebugLogUtil.d("mira--- " + src);
                        return src;
                    } else {
                        ToastUtil.toast(getContext(), "情绪值范围：0到100");
                        return "";
                    }
                } catch (NumberFormatException e) {
                    return "";
                }
            }
        };
    }
}
