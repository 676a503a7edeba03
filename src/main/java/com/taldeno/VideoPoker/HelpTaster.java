/*
 * One of three settings buttons drawn at a fixed position scaled by ssirina and svisina; whichone
 * picks its x position, its bitmap row in htasterslika and what setMode changes. mode selects the
 * bitmap, and enabled() is true only in mode 0.
 */
package com.taldeno.VideoPoker;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class HelpTaster {

    public float x,y;
    public float gore;
    public float desno;
    public float levo;
    public float dole;

    private int mode = 0;

    private VideoPoker videoPoker;

    boolean isheld = false;

    int pozicija;

    public HelpTaster (int whichone)
    {
        videoPoker = VideoPoker.getInstance();

        pozicija = whichone;

        y = videoPoker.svisina*300;
        // A whichone other than 0, 1 or 2 leaves x at 0.
        switch (whichone)
        {
            case 0:
                x = videoPoker.ssirina*650;
                break;
            case 1:
                x = videoPoker.ssirina*25;
                break;
            case 2:
                x = videoPoker.ssirina*580;
                break;
            default:
        }

        // The hit area reaches ssirina*45 plus ssirina*45/2 to the right of x and below y, both
        // using ssirina; isColision checks only x, y, desno and dole, with strict comparisons, so
        // edges don't count.
        desno = x+videoPoker.ssirina*45+videoPoker.ssirina*45/2;
        dole = y+videoPoker.ssirina*45+videoPoker.ssirina*45/2;
        levo = x-videoPoker.ssirina*45+videoPoker.ssirina*45/2;
        gore = y-videoPoker.ssirina*45+videoPoker.ssirina*45/2;
    }

    public void draw(Canvas canvas)
    {
        canvas.drawBitmap(this.videoPoker.htasterslika[pozicija][mode],x,y,null);
    }

    public boolean isColision(MotionEvent e)
    {
        if (e.getY()>y && e.getY()<dole && e.getX()>x && e.getX()<desno)
             return true;

            return false;
    }
    public void setMode(int a)
    {
        mode = a;

        switch (pozicija)
        {
            case 0:

                break;
            case 1:
                // Mode 1 mutes sound for button 1; for button 2, suggestions are on only in mode
                // 0.
                videoPoker.muteS(a == 1);
                break;
            case 2:
                videoPoker.suggestion = a == 0;

                break;
            default:
        }
    }

    public boolean enabled()
    {
        if (mode ==0) return true;
        return false;
    }

    public int getMode()
    {
        return mode;
    }
}
