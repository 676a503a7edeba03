/*
 * A render thread repeatedly locks the surface canvas, lets GameView render into it while holding
 * the view's monitor, posts it, then sleeps to pad each frame to VideoPoker.framerate
 * milliseconds; setRunning(true) must come before start() or run exits at once.
 */
package com.taldeno.VideoPoker;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameLoop extends Thread {
    private volatile boolean running = false;

    int i = 0;
    int o = 0;

    private GameView gv;
    private Canvas can;
    private SurfaceHolder holder;
    long stime;
    long delta;
    long drops;
    long tag;

    public GameLoop(GameView gv, SurfaceHolder holder){
        this.holder = holder; // mesto za crtanje.
        this.gv = gv;
        tag = System.currentTimeMillis();
    } // GameLoop

    @Override
    public void run() {
        drops = 0;
        while (running) {
        	stime = System.currentTimeMillis();
			can = null;
            try {
                can = holder.lockCanvas();
                // Rendering is exclusive with touches, which are synchronized on the same view.
                synchronized (gv) {
                    if (can != null) gv.render(can);
                }
            } finally {
                // Unlocking in finally posts the canvas even when render throws, so the surface is
                // not left locked.
                if (can != null) {
                    holder.unlockCanvasAndPost(can);
                }
            }
            // frame control, oko 15 FPS
            delta = System.currentTimeMillis() - stime;
            // If framerate is 66 and a frame took 20 ms, the thread sleeps 46 ms; slower frames
            // get no sleep.
            if (delta < VideoPoker.framerate) try {
                GameLoop.sleep(VideoPoker.framerate-delta);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
