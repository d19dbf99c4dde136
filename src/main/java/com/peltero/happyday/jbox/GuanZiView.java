package com.peltero.happyday.jbox;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.peltero.happyday.data.Diary;

import java.util.ArrayList;
import java.util.List;

public class GuanZiView extends SurfaceView implements SurfaceHolder.Callback {

    private GuanZiThread myThread;
    private List<MyBitmap> bitmaps = new ArrayList<>();
    private List<Diary> cache;

    public GuanZiView(Context context) {
        super(context);
        init(context);
    }

    public GuanZiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuanZiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GuanZiView(Context context, AttributeSet attrs, int defStyle,
                      int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The view sits on top with a translucent format, so the areas each frame clears show what
        // lies behind it.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("zhao", "surfaceCreated------");
        // A new thread is made for each surface because a Thread cannot be restarted. It shares
        // bitmaps, so earlier bitmaps survive and get new bodies in its run.
        myThread = new GuanZiThread(holder, getWidth(), getHeight(),
                getResources().getDisplayMetrics().density, bitmaps);
        // Diaries added before any surface existed are replayed here.
        if (cache != null) {
            add(cache);
            cache = null;
        }
        // The thread starts only when there is something to draw; otherwise the first add starts
        // it.
        if (bitmaps.size() > 0) {
            myThread.needStart();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("zhao", "surfaceChanged------");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("zhao", "surfaceDestroyed------");
        // Stopping and joining means the thread no longer touches the surface once this callback
        // returns.
        myThread.stopRunning();
        try {
            myThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A finished thread cannot start again, so diaries added until the next surface wait in
        // cache.
        myThread = null;
    }

    public void add(List<Diary> list) {
        // While there is no surface, only the latest list is kept; an earlier pending list is
        // replaced.
        if (myThread == null) {
            cache = new ArrayList<>(list);
        } else {
            myThread.add(list);
        }
    }

    public void clear() {
        if (bitmaps != null) {
            bitmaps.clear();
        }
    }
}
