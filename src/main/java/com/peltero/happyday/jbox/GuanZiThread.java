/*
 * Draws emote bitmaps moved by a physics world onto a SurfaceView surface, on its own thread. run
 * first gives a body to each bitmap already in the shared list, then loops while running. In each
 * frame it moves bitmaps queued by add into that list, locks and clears the canvas, steps the
 * world and draws each bitmap at its body's position. add builds new bitmaps at the top centre,
 * queues those that got a body, and starts the thread if it is not running.
 */
package com.peltero.happyday.jbox;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import com.peltero.happyday.data.DataEmote;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.ui.ActivityMain;

import org.jbox2d.dynamics.Body;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GuanZiThread extends Thread {
    private SurfaceHolder surfaceHolder;
    private AtomicBoolean running;
    private GuanZiPresenter collisionPresenter;
    private float startX;
    private List<MyBitmap> list;
    /**
     * Synchronized because add fills it on the caller's thread while run drains it.
     */
    private List<MyBitmap> cacheList = Collections.synchronizedList(new ArrayList<MyBitmap>());

    public GuanZiThread(SurfaceHolder surfaceHolder, int w, int h, float density, List<MyBitmap> list) {
        this.surfaceHolder = surfaceHolder;
        this.running = new AtomicBoolean(false);
        collisionPresenter = new GuanZiPresenter();
        collisionPresenter.setDensity(density);
        this.list = list;
        onSizeChanged(w, h);
    }

    public void onSizeChanged(int w, int h) {
        // The x where new bitmaps appear: a width of 1080 gives 540.
        startX = w / 2f;
        collisionPresenter.updateBounds(w, h);
    }

    @Override
    public void run() {
        bindBody();
        Paint paint = new Paint();
        while (running.get()) {
            // Queued bitmaps join list at the top of a frame, so list is not changed while the
            // draw loop below iterates it.
            if (cacheList.size() > 0) {
                list.addAll(cacheList);
                cacheList.clear();
            }
            Canvas canvas = null;
            try {
                // lockCanvas can return null; that frame is skipped and the loop goes on.
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    // CLEAR mode wipes the previous frame to transparent, so the translucent
                    // surface shows what is behind it.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // Stepping comes before drawing, so each bitmap is drawn at its newly stepped
                    // position.
                    collisionPresenter.stepWorld();
                    for (MyBitmap bitmap : list) {
                        collisionPresenter.drawView(bitmap, canvas, paint);
                    }
                }
            } finally {
                // The unlock is in finally, so a locked canvas is posted even if drawing throws.
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    private void bindBody() {
        for (MyBitmap bitmap : list) {
            collisionPresenter.bindBody(bitmap);
        }
    }

    public void stopRunning() {
        // The loop checks the flag at the top of each frame, so the current frame finishes first.
        running.set(false);
    }


    public void add(List<Diary> diaries) {
        for (Diary diary : diaries) {
            DataEmote dataEmote = ActivityMain.getDataEmoteByType(diary.realmGet$mooda_phiz());
            // y 0 is the top edge of the surface.
            MyBitmap myBitmap = new MyBitmap(startX, 0);
            if (dataEmote != null) {
                myBitmap.loadBitmap(dataEmote.realmGet$url_phiz());
            }
            Body body = collisionPresenter.bindBody(myBitmap);
            // bindBody returns null when creation fails; such bitmaps are never queued or drawn.
            if(body!=null) {
                cacheList.add(myBitmap);
            }
        }
        needStart();
    }

    public void needStart() {
        // Guards start() so repeated adds while the thread runs do not start it a second time.
        if (!running.get()) {
            running.set(true);
            start();
        }
    }
}
