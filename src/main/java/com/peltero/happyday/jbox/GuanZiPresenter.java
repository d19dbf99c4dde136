package com.peltero.happyday.jbox;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class GuanZiPresenter {
    private GuanZiCollisionModel collisionModel;

    public GuanZiPresenter(){
        collisionModel = new GuanZiCollisionModel();
    }


    public void updateBounds(int w, int h) {
          collisionModel.updateBounds(w,h);
    }

    /**
     * The body is made at the bitmap's x, y and radius and stored as its tag. Returns null if
     * creation throws, so callers must check the result. It shares a lock with stepWorld, so no
     * body is made while another thread steps the world.
     */
    public synchronized Body bindBody(MyBitmap bitmap) {
        try {
            Body body = collisionModel.createBody(bitmap.getX(),bitmap.getY(),bitmap.getRadius());
            bitmap.setTag(body);
            return body;
        }catch (Exception e){
            Log.e("zhao","-----------\u5f02\u5e38" + e.getMessage());
            return null;
        }
    }

    public void drawView(MyBitmap bitmap, Canvas canvas, Paint paint) {
        Body body = bitmap.body;
        // When no coordinate comes back, the bitmap keeps its last position.
        float[] center = collisionModel.getCoordinate(body);
        if(center!=null){
            // The body gives the center, while drawBitmap needs the top-left corner. For example,
            // center (100, 200) with radius 30 draws at (70, 170).
            bitmap.setX((int)(center[0] - bitmap.radius));
            bitmap.setY((int)(center[1] - bitmap.radius));
        }
        canvas.drawBitmap(bitmap.getBitmap(), bitmap.x, bitmap.y, paint);
    }

    public synchronized void stepWorld() {
        collisionModel.stepWorld();
    }

    public void applyLinearImpulse(float x, float y,MyBitmap bitmap){
        Body body = bitmap.body;
        // A bitmap without a body ignores impulses.
        if(body==null){
            return;
        }
        body.applyLinearImpulse(new Vec2(x,y),body.getPosition());
    }

    public void setDensity(float density){
        collisionModel.setDensity(density);
    }
}
