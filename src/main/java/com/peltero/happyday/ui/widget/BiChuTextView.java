/*
 * Draws a mipmap bitmap centred behind the text view's own text, scaled down to fit the view. The
 * bitmap is decoded, scaled and placed inside onDraw the first time either offset is still 0, and
 * the cached bitmap and offsets are reused on later draws.
 */
package com.peltero.happyday.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peltero.happyday.R;

public class BiChuTextView extends AppCompatTextView {

    /**
     * A value of 0 means the position is not yet computed, so the setup block in drawBiChu runs
     * again on any draw where either offset is still 0.
     */
    private int left, top;
    private Bitmap bitmap;
    private Paint paint;

    public BiChuTextView(Context context) {
        super(context);
        init(context);
    }

    public BiChuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BiChuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so the text from super.onDraw lands on top of the bitmap.
        drawBiChu(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    private void init(Context context) {
        paint = new Paint();
    }

    private void drawBiChu(Canvas canvas) {
        if (top == 0 || left == 0) {
            final int viewHeight = getHeight();
            final int viewWidth = getWidth();
            // Decoded from resources each time the setup block runs; the scaled copy replaces it
            // when scale is not 1.
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_yellow_bichu);
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            // 计算缩放比例
            float scaleWidth = 0F;
            float scaleHeight = 0F;
            // A dimension gets a factor only when the bitmap is larger than the view there. The
            // smaller non-zero factor wins, so both sides fit, and if neither dimension exceeds the
            // view the scale is 1.
            if (bitmapHeight > viewHeight) {
                scaleHeight = viewHeight / bitmapHeight;
            }
            if (bitmapWidth > viewWidth) {
                scaleWidth = viewWidth / bitmapWidth;
            }
            // 取得想要缩放的matrix参数
            float scale;
            // Example: view 100x60, bitmap 80x120 gives scaleHeight 0.5 and scaleWidth 0, so scale
            // is 0.5 and the bitmap becomes 40x60.
            if (scaleHeight > 0 && (scaleWidth == 0 || scaleHeight < scaleWidth)) {
                scale = scaleHeight;
            } else if (scaleWidth > 0) {
                scale = scaleWidth;
            } else {
                scale = 1;
            }

            if (scale != 1) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                // 得到新的图片
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            }
            // Uses the original size times scale, which equals the scaled bitmap's size. Example:
            // view 100x60, bitmap 40x20, scale 1 gives left 30 and top 20.
            left = (int) (viewWidth / 2f - (bitmapWidth * scale) / 2f);
            top = (int) (viewHeight / 2f - (bitmapHeight * scale) / 2f);
        }
        if (null != bitmap) {
            canvas.drawBitmap(bitmap, left, top, paint);
        }
    }
}
