/*
 * Line height span that adds extra space above the first line and below the last line of the text
 * it covers, leaving the lines in between unchanged; the constructor converts the spacing from dp
 * to pixels once.
 */
package com.peltero.library.ui.widegt;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.util.TypedValue;

/**
 * 调整文本行间距
 */

public class SpanLineHeightSpan implements LineHeightSpan {

    private final int topSpacing;
    private final int bottomSpacing;

    public SpanLineHeightSpan(Context context,int topSpacingDp) {
        // For example, 10 dp at a display density of 3.0 gives 30 px, truncated to int, and the
        // same value is used for the bottom.
        topSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topSpacingDp, context.getResources().getDisplayMetrics());
        bottomSpacing = topSpacing;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // Set the top and bottom of the span to include the additional
        // spacing.
        Spanned spanned = (Spanned) text;
        int spanStart = spanned.getSpanStart(this);
        int spanEnd = spanned.getSpanEnd(this);
        if (start == spanStart) {
            fm.ascent -= topSpacing;
            fm.top -= topSpacing;
        }
        if (end == spanEnd) {
            fm.descent += bottomSpacing;
            fm.bottom += bottomSpacing;
        }

    }

}
