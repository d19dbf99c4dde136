/*
 * Draws a centred image behind the text while the view is selected. On the first selected draw the
 * image is decoded and, if it is larger than the view, scaled down. The bitmap and its left and
 * top offsets are then kept in fields and reused on later draws.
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

public class TabTextView extends AppCompatTextView {

    private Bitmap bitmap;
    private int top;
    private int left;
    private Paint paint;

    public TabTextView(Context context) {
        super(context);
        init(context);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            //画毕宿
            drawBiChu(canvas);
        }
        // Drawing the image before super.onDraw puts the text on top of it.
        super.onDraw(canvas);
    }

    private void init(Context context) {
        paint = new Paint();
    }

    private void drawBiChu(Canvas canvas) {
        // A zero offset means nothing is cached yet, so the decode and layout run again. Once both
        // offsets are non-zero, later size changes of the view are not picked up.
        if (top == 0 || left == 0) {
            int height = getHeight();
            int width = getWidth();

            bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_yellow_bichu);
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();

            float heightScale = 0f;
            if (bitmapHeight > height) {
                heightScale = height / bitmapHeight;
            }

            float widthScale = 0f;
            if (bitmapWidth > width) {
                widthScale = width / bitmapWidth;
            }

            // The smaller non-zero factor wins, so both sides fit. If both are 0, the bitmap keeps
            // its size.
            float scale = 1.0f;
            if (heightScale > 0 && (widthScale == 0 || heightScale < widthScale)) {
                scale = heightScale;
            } else if (widthScale > 0) {
                scale = widthScale;
            }

            if (scale != 1f) {
                //缩放到合适大小
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            // Centres the scaled image. For example, a 40 by 20 bitmap in a 100 by 60 view is not
            // scaled, so left is 50 - 20 = 30 and top is 30 - 10 = 20.
            left = (int) (width / 2f - bitmapWidth * scale / 2f);
            top = (int) (height / 2f - bitmapHeight * scale / 2f);
        }
        if (null != bitmap) {
            canvas.drawBitmap(bitmap, left, top, paint);
        }
    }
}
