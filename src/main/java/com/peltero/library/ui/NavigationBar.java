/*
 * A title bar view that inflates its own layout and exposes a centred title, a left back button
 * and two right-hand buttons. By default the left button calls onBackPressed on a hosting Activity
 * and hides the soft keyboard. setOnBackClickListener, or addTopLeftDrawableView with a listener,
 * replaces that default. Most setters return the bar so calls can be chained. Each constructor
 * calls init, so the child views are found before any setter can run.
 */
package com.peltero.library.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.peltero.library.R;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.InputMethodUtil;

public class NavigationBar extends FrameLayout {
    private TextView topCenterView, topLeftView, topRightView, topRightViewSecond;

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationBar(Context context) {
        super(context);
        init(context);
    }

    public void setTitleText(CharSequence text) {
        topCenterView.setText(text);
    }

    /**
     * Unlike the CharSequence overload, this one returns the bar for chaining.
     */
    public NavigationBar setTitleText(int id) {
        topCenterView.setText(id);
        return this;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        topLeftView.setOnClickListener(listener);
    }

    private void init(Context context) {
        // attachToRoot true puts the layout's children inside this FrameLayout, which is why
        // findViewById on this finds them right after.
        LayoutInflater.from(context).inflate(R.layout.navigation_bar, this, true);
        topCenterView = findViewById(R.id.llloginsdk_nav_title);
        topLeftView = findViewById(R.id.llloginsdk_nav_back);
        topRightView = findViewById(R.id.llloginsdk_nav_right);
        topRightViewSecond = findViewById(R.id.llloginsdk_nav_right2);
        topLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // If the context is not the Activity itself, for example a wrapper, the default
                // click does nothing at all, not even hiding the keyboard.
                if (context instanceof Activity) {
                    // onBackPressed can throw IllegalStateException, for example after state is
                    // saved. The exception is only logged and the keyboard is still hidden.
                    try {
                        ((Activity) context).onBackPressed();
                    } catch (IllegalStateException e) {
                        DebugLogUtil.e(e.getMessage());
                    }
                    InputMethodUtil.hideSoftKeyboard(NavigationBar.this);
                }
            }
        });
    }

    /**
     * 隐藏左上角
     */
    public NavigationBar hideTopLeftView() {
        topLeftView.setVisibility(GONE);
        return this;
    }

    public NavigationBar showTopLeftView() {
        topLeftView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * The drawable goes in the left compound slot beside the existing text. A null listener keeps
     * the current one, including the default back handler.
     */
    public NavigationBar addTopLeftDrawableView(@DrawableRes int leftDrawable, OnClickListener onLeftClickListener) {
        topLeftView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        if (onLeftClickListener != null) {
            topLeftView.setOnClickListener(onLeftClickListener);
        }
        return this;
    }


    /**
     * 在右边添加一个文字按钮
     */
    public NavigationBar addTopRightTextView(int textRes, OnClickListener clickListener) {
        // Setting text also makes the button visible. A null listener leaves any earlier listener
        // in place.
        topRightView.setText(textRes);
        topRightView.setVisibility(VISIBLE);
        if (clickListener != null) {
            topRightView.setOnClickListener(clickListener);
        }

        return this;
    }

    /**
     * Sets only the text. Visibility and listener stay as they were, so a hidden button stays
     * hidden.
     */
    public NavigationBar addTopRightTextView(int textRes) {
        topRightView.setText(textRes);
        return this;
    }

    public NavigationBar addTopRightDrawableView(int leftDrawable, OnClickListener clickListener) {
        // The text is cleared so only the drawable shows, placed in the left compound slot.
        topRightView.setText("");
        topRightView.setVisibility(VISIBLE);
        topRightView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        if (clickListener != null) {
            topRightView.setOnClickListener(clickListener);
        }

        return this;
    }

    public NavigationBar hideTopRightView() {
        topRightView.setVisibility(GONE);
        return this;
    }

    public NavigationBar showTopRightView() {
        topRightView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 在最右边添加一个左图片按钮
     */
    public NavigationBar addTopRightSecond(int leftDrawable, OnClickListener clickListener) {
        // Works like addTopRightDrawableView but on the second right-hand view, with its own text,
        // drawable and listener.
        topRightViewSecond.setText("");
        topRightViewSecond.setVisibility(VISIBLE);
        topRightViewSecond.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        if (clickListener != null) {
            topRightViewSecond.setOnClickListener(clickListener);
        }

        return this;
    }

}
