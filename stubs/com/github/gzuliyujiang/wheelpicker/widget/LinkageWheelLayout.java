// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker, not served here):
// three linked vertical wheels on Android's NumberPicker fed by a LinkageProvider; moving a wheel
// reloads the wheels after it (starting them at their first item) and reports the current items
// of all three to the OnLinkageSelectedListener.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LinkageWheelLayout extends LinearLayout {

    private final NumberPicker firstWheelView;
    private final NumberPicker secondWheelView;
    private final NumberPicker thirdWheelView;
    private LinkageProvider dataProvider;
    private List<?> firstData = new ArrayList<>();
    private List<?> secondData = new ArrayList<>();
    private List<?> thirdData = new ArrayList<>();
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        firstWheelView = addWheel(context);
        secondWheelView = addWheel(context);
        thirdWheelView = addWheel(context);
        firstWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changeSecondData();
                changeThirdData();
                selectedCallback();
            }
        });
        secondWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changeThirdData();
                selectedCallback();
            }
        });
        thirdWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedCallback();
            }
        });
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setData(LinkageProvider provider) {
        dataProvider = provider;
        firstWheelView.setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        thirdWheelView.setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        firstData = provider.provideFirstData();
        OptionWheelLayout.fill(firstWheelView, firstData);
        changeSecondData();
        changeThirdData();
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener onLinkageSelectedListener) {
        this.onLinkageSelectedListener = onLinkageSelectedListener;
    }

    private void changeSecondData() {
        secondData = dataProvider.linkageSecondData(firstWheelView.getValue());
        OptionWheelLayout.fill(secondWheelView, secondData);
    }

    private void changeThirdData() {
        thirdData = dataProvider.linkageThirdData(firstWheelView.getValue(), secondWheelView.getValue());
        OptionWheelLayout.fill(thirdWheelView, thirdData);
    }

    private void selectedCallback() {
        if (onLinkageSelectedListener == null) {
            return;
        }
        onLinkageSelectedListener.onLinkageSelected(currentItem(firstWheelView, firstData),
                currentItem(secondWheelView, secondData), currentItem(thirdWheelView, thirdData));
    }

    private static Object currentItem(NumberPicker wheel, List<?> data) {
        int index = wheel.getValue();
        return index < data.size() ? data.get(index) : null;
    }
}
