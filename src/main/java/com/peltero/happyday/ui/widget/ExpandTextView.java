/*
 * Text view that limits long text to maxLine lines, ending with a clickable expand label, and
 * switches to the whole text plus a clickable collapse label. A caller sets the content with
 * setExpandText and then calls addOnPreDrawListener, so truncation runs once a layout exists. Each
 * label's click rebuilds the other form from fullText, so the two forms alternate.
 */
package com.peltero.happyday.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandTextView extends AppCompatTextView {

    /**
     * Set only in setExpandText; collapseText and the short-text branch of expandText both show
     * it.
     */
    private String fullText;
    private String expand = " 展开";
    private String collapse = " 收起";
    private int maxLine = 5;


    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void expandText() {
        CharSequence text = getText();
        int availableWidth = getWidth();
        TextPaint textPaint = getPaint();
        // getLayout is null before layout, which is why expandText is reached from the pre-draw
        // listener or a click, not from setExpandText.
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();
        if (lineCount > maxLine) {
            int start = layout.getLineStart(maxLine - 1);
            int end = layout.getLineVisibleEnd(maxLine - 1);
            CharSequence trimText = text.subSequence(start, end);
            CharSequence elideExpand = TextUtils.ellipsize(trimText, textPaint, availableWidth - textPaint.measureText(expand), TextUtils.TruncateAt.END);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    collapseText();
                }

                //自定义链接文字颜色及是否有下划线的状态
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor("#87D1C7"));
                }
            };
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(text.subSequence(0, start));
            spannable.append(elideExpand);
            spannable.append(expand);
            int st = spannable.length();
            // The span covers only the appended label, counted back from the end of the builder.
            spannable.setSpan(clickableSpan, st - expand.length(), st, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A ClickableSpan receives clicks only when the view has a link movement method.
            setMovementMethod(LinkMovementMethod.getInstance());
            setText(spannable);
        } else {
            // The text fits in maxLine lines, so it is shown whole with no label.
            setText(fullText);
        }
    }

    public void setExpandText(String content) {
        setText(content);
        // Both expand and collapse rebuild from the full text, not from the current displayed
        // text.
        fullText = content;
    }

    private void collapseText() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expandText();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#87D1C7"));
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(fullText);
        spannableStringBuilder.append(collapse);
        int st = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(clickableSpan,
                st - collapse.length(), st, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The next expandText call reads the layout of this longer text.
        setText(spannableStringBuilder);
    }

    public void addOnPreDrawListener() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed before doing the work so it runs once per call; returning true lets this
                // frame draw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                expandText();
                return true;
            }
        });
    }
}
