package com.peltero.happyday.jbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.peltero.library.LibraryInit;
import com.peltero.library.util.DebugLogUtil;

import org.jbox2d.dynamics.Body;

/**
 * One emote bubble of the jar. x, y is the top-left corner in pixels (drawBitmap draws from it,
 * createBody puts the circle's center at x + radius, y + radius).
 * <p>
 * loadBitmap is called on the thread that adds diaries, which is the main thread, where Glide's
 * blocking get() is not allowed. So it only submits the request; getBitmap, called by the render
 * thread every frame, takes the result once it is done (get() then returns at once). Until then,
 * and for good when loading fails or no url is given, a plain circle is drawn.
 */
public class MyBitmap {
    /** Bubble diameter, the same 33.67dp as FragmentHome's em_size. */
    private static final float SIZE_DP = 33.67f;
    private static final int FALLBACK_COLOR = 0xFFFFD54F;

    /** Set through setTag by GuanZiPresenter.bindBody. */
    public Body body;
    public float radius;
    public float x;
    public float y;

    private final int size;
    /** Read and written only by the render thread (getBitmap). */
    private Bitmap bitmap;
    private volatile FutureTarget<Bitmap> loading;

    public MyBitmap(float x, float y) {
        this.x = x;
        this.y = y;
        Context context = LibraryInit.getInstance().getApplicationContext();
        size = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SIZE_DP,
                context.getResources().getDisplayMetrics()));
        radius = size / 2f;
    }

    public void loadBitmap(String url) {
        try {
            Context context = LibraryInit.getInstance().getApplicationContext();
            loading = Glide.with(context).asBitmap().load(url).submit(size, size);
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
    }

    public Bitmap getBitmap() {
        FutureTarget<Bitmap> target = loading;
        if (target != null && target.isDone()) {
            loading = null;
            try {
                bitmap = Bitmap.createScaledBitmap(target.get(), size, size, true);
            } catch (Exception e) {
                DebugLogUtil.e("表情加载失败: " + e);
            }
        }
        if (bitmap == null) {
            bitmap = createFallback();
        }
        return bitmap;
    }

    private Bitmap createFallback() {
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(FALLBACK_COLOR);
        new Canvas(circle).drawCircle(radius, radius, radius, paint);
        return circle;
    }

    public void setTag(Object tag) {
        body = tag instanceof Body ? (Body) tag : null;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRadius() {
        return radius;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
