/*
 * More-games button whose bitmap, one of mg[0..4], is picked again at random every 15 seconds by a
 * Handler runnable that reposts itself. Bounds are passed unscaled and multiplied by scale, and
 * touches count only while enabled is true.
 */
package com.taldeno.VideoPoker;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.Random;

public class MoreGamesTaster {

    Random rnd = new Random();
    int img = rnd.nextInt(5);

    float left,top,buttom,right,scale;

    public boolean pressed = false;
    public boolean enabled = true;

    public int width;
    public int height;

    VideoPoker videoPoker = VideoPoker.getInstance();

    /**
     * okidac and promena are declared below but initialized before this body runs, because Java
     * runs field initializers first, so postDelayed finds them set; width and height truncate the
     * scaled size to int.
     */
    public MoreGamesTaster(float al,float at,float ar, float abm, float scale)
    {
        this.scale = scale;

        left = al*scale;
        right = ar*scale;
        top = at*scale;
        buttom = abm*scale;

        width = (int) ((ar-al)*scale);
        height = (int) ((abm-at)*scale);

        // setter and timer

        okidac.postDelayed(promena,15000);
    }

    public boolean isColision(MotionEvent m)
    {
        return enabled && m.getX()>left && m.getX()<right && m.getY()>top && m.getY()<buttom;
    }

    public boolean draw(Canvas canvas)
    {
        canvas.drawBitmap(videoPoker.mg[img],left,top,null);
        return true;
    }

    private Handler okidac = new Handler();
    private Runnable promena = new Runnable() {
        public void run() {

            img = rnd.nextInt(5);

            okidac.postDelayed(promena,15000);

        }
    };
}
