/*
 * Places one of the three main buttons in a row scaled from the base layout, draws the bitmap
 * chosen by its position and mode, and reports whether a touch lands inside it while its action is
 * on. The game switches actions with setmode and reads them back with getmode.
 */
package com.taldeno.VideoPoker;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * One of the three main buttons: 0 bet one or double, 1 bet max or collect, 2 deal or draw. Mode 0
 * is the first action on, 1 that action off, 2 the second action on and 3 that action off.
 */
public class Taster {

    public float x,y;
    public float desno;
    public float dole;

    private int mode = 0;

    private VideoPoker videoPoker;

    int pozicija;

    public Taster (int whichone)
    {
        videoPoker = VideoPoker.getInstance();

        pozicija = whichone;

        // The three share one row at 800 in the base layout, below the values panel, 235 apart.
        x = videoPoker.ssirina*(25+235*whichone);
        y = videoPoker.svisina*800;

        // The edges add ts and tv as they are, without the ssirina and svisina scaling that x and
        // y get.
        desno = x+videoPoker.ts;
        dole = y+videoPoker.tv;
    }

    public void draw(Canvas canvas)
    {
        canvas.drawBitmap(this.videoPoker.tasterslika[pozicija][mode],x,y,null);
    }

    /**
     * Only a button whose mode is on (0 or 2) takes a touch.
     */
    public boolean isColision(MotionEvent e)
    {
        if (mode==1 || mode==3) return false;
        // The bounds are strict, so a touch exactly on an edge misses.
        if (e.getY()>y && e.getY()<dole && e.getX()>x && e.getX()<desno)
            return true;

        return false;
    }

    public void setmode(int a)
    {
        mode = a;
    }

    public int getmode()
    {
        return mode;
    }
}
