/*
 * Lets an edit text scroll its own content inside a scrolling parent by asking the parent not to
 * intercept touches on press and drag.
 */
package com.peltero.happyday.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // keep the parent from intercepting touches so the text itself can scroll
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Touch handling is still left to the superclass, so cursor placement, selection and text
        // scrolling keep working; only the parent's interception changes.
        return super.onTouchEvent(event);
    }
}
