/*
 * Draws a row of rounded pills, one per page of a ViewPager2, with the selected pill wider and
 * filled with a horizontal gradient. setUpWithViewPager registers a page change callback and takes
 * the page count from the adapter; each page selection stores the position and redraws. Sizes come
 * from fixed dp values and colour resources, while the styleable supplies the unselected colour, a
 * click switch flag and a fill mode, which are only stored here.
 */
package com.peltero.happyday.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peltero.happyday.R;

public class LineIndicatorView extends View {
    private OnIndicatorClickListener mOnIndicatorClickListener;
    private Paint selectPaint, unSelectPaint;
    private RectF rectF;
    /**
     * Widths, height and spacing are pixel values converted from dp in getAttr.
     */
    private int selectedWidth, unSelectedWidth, startColor, endColor, height;
    /**
     * mSpace is the gap placed before every pill; mCount is the page count at setup.
     */
    private int mSpace = 0, mCount, mSelectPosition = 0;
    private int mDotNormalColor;
    private ViewPager2 mViewPager;
    private float rxy;
    private FillMode mFillMode = FillMode.NONE;
    private boolean mIsEnableClickSwitch = false;

    public LineIndicatorView(Context context) {
        super(context);
        // Without attributes getAttr gives the defaults.
        getAttr(context, null);
        init();
    }

    public LineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttr(context, attrs);
        init();
    }

    public LineIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttr(context, attrs);
        init();
    }

    public LineIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAttr(context, attrs);
        init();
    }

    private void init() {
        selectPaint = new Paint();
        selectPaint.setDither(true);
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.FILL);
        // init must run after getAttr because it reads the widths and colours. onDraw moves the
        // gradient onto the selected pill wherever it is drawn.
        final Shader shader = new LinearGradient(0, 0, selectedWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
        selectPaint.setShader(shader);

        unSelectPaint = new Paint();
        unSelectPaint.setDither(true);
        unSelectPaint.setAntiAlias(true);
        unSelectPaint.setStyle(Paint.Style.FILL);
        unSelectPaint.setColor(mDotNormalColor);
    }

    private void getAttr(Context context, AttributeSet attrs) {
        startColor = ContextCompat.getColor(context, R.color.ind_start_color);
        endColor = ContextCompat.getColor(context, R.color.ind_end_color);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicatorView);
        selectedWidth = dp2px(20.33f);
        unSelectedWidth = dp2px(9.07f);
        height = dp2px(5);
        // The corner radius is 0.6 of the pill height; at 5dp and density 2 the height is 10 px
        // and the radius 6.
        rxy = 0.6f * height;
        mSpace = dp2px(6.67f);

        mDotNormalColor = typedArray.getColor(R.styleable.CircleIndicatorView_indicatorColor, Color.WHITE);
        mIsEnableClickSwitch = typedArray.getBoolean(R.styleable.CircleIndicatorView_enableIndicatorSwitch, false);
        // 0 gives LETTER and 1 NUMBER; the default 2 and any other value give NONE.
        final int index = typedArray.getInt(R.styleable.CircleIndicatorView_fill_mode, 2);
        if (index == 0) {
            mFillMode = FillMode.LETTER;
        } else if (index == 1) {
            mFillMode = FillMode.NUMBER;
        } else {
            mFillMode = FillMode.NONE;
        }
        typedArray.recycle();
    }

    private int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round. Example: 20.33dp at density 3 gives 60.99 + 0.5,
        // which truncates to 61.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sum of one selected pill, mCount - 1 unselected pills and mCount + 1 gaps. Example with
        // 20, 9 and 7 px and three pages: 20 + 18 + 14 + 14 = 66. The measure specs are ignored
        // and the height is fixed.
        int specWidth = selectedWidth + (mCount - 1) * unSelectedWidth + (mCount - 1) * mSpace + mSpace * 2;
        setMeasuredDimension(specWidth, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Fewer than two pages draws no pills.
        if (mCount < 2) {
            super.onDraw(canvas);
            return;
        }
        float startCx = 0;
        float stopCx;
        for (int i = 0; i < mCount; i++) {
            Paint paint;
            if (mSelectPosition == i) {
                startCx = startCx + mSpace;
                stopCx = startCx + selectedWidth;
                // A new gradient spans the selected pill's own x range, so the colours run start
                // to end across it wherever it sits; the shader from init covers only 0 to
                // selectedWidth.
                selectPaint.setShader(new LinearGradient(startCx, 0, stopCx, 0, startColor, endColor, Shader.TileMode.CLAMP));
                paint = selectPaint;
            } else {
                startCx = startCx + mSpace;
                stopCx = startCx + unSelectedWidth;
                paint = unSelectPaint;
            }
            // The float overload exists from API 21; older devices reuse one cached RectF to avoid
            // allocating in onDraw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(startCx, 0, stopCx, height, rxy, rxy, paint);
            } else {
                final RectF rect = getRectF();
                rect.set(startCx, 0, stopCx, height);
                canvas.drawRoundRect(rect, rxy, rxy, paint);
            }
            // The next pill starts at this right edge, plus mSpace added at the top of the loop.
            startCx = stopCx;
        }
    }

    private RectF getRectF() {
        if (rectF == null) {
            rectF = new RectF();
        }
        return rectF;
    }


    public enum FillMode {
        /**
         * block of alphabet.
         */
        LETTER,
        /**
         * block of number.
         */
        NUMBER,
        /**
         * only dot.
         */
        NONE
    }

    public static class Indicator {
        public float cx, cy;
    }

    public interface OnIndicatorClickListener {
        /**
         * Callback method when indicator is selected.
         *
         * @param index onSelected index
         */
        void onSelected(int index);
    }

    private void setCount(int count) {
        this.mCount = count;
        // Only redraws; the count is read once at setup, so later adapter changes are not
        // reflected.
        invalidate();
    }


    /**
     * Held in a final field so releaseViewPager can unregister the same instance.
     */
    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The position is not checked against mCount; a position with no pill leaves every
            // pill unselected.
            mSelectPosition = position;
            invalidate();
        }
    };

    public void setUpWithViewPager(ViewPager2 view) {
        // Detaches any earlier pager first, so at most one callback stays registered. A null
        // argument only detaches and keeps the old count.
        releaseViewPager();
        if (view == null) {
            return;
        }
        this.mViewPager = view;
        this.mViewPager.registerOnPageChangeCallback(onPageChangeCallback);
        final RecyclerView.Adapter adapter = mViewPager.getAdapter();
        // A missing adapter counts as 0 pages, which draws nothing.
        final int count = adapter == null ? 0 : adapter.getItemCount();
        setCount(count);
    }


    public void releaseViewPager() {
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
            mViewPager = null;
        }
    }

}
