/*
 * Screen slot for one card: it keeps its Karta, a fixed position and the isheld, isfaced and
 * picked flags, draws either the face with held or picked overlays or the back, and tests whether
 * a touch falls inside it.
 */
package com.taldeno.VideoPoker;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class KartaPogled {

    private VideoPoker videoPoker = VideoPoker.getInstance();

    public boolean picked;
          Karta karta;
     public float x;
     public float y;
    public float dole;
    public float desno;

    boolean isheld = false;

    boolean isfaced = false;

    public KartaPogled (int xcor, Karta k)
    {
        picked = false;
        // x scales xcor by ssirina and y is fixed at svisina*370; desno and dole add ks and kv for
        // the hit test.
        x = videoPoker.ssirina * xcor;
        y = videoPoker.svisina*370;

        desno = x + videoPoker.ks;
        dole = y + videoPoker.kv;

        karta = k;

    }
    public void held()
    {
        // HELD
        if (videoPoker.faza==20)
        {
            isheld = !isheld;
            videoPoker.sviraj(6);
        }
    }

    public void draw(Canvas canvas)
    {
        // DRAW CARD

        if (isfaced)
        {
            canvas.drawBitmap(videoPoker.kslike[karta.karta][karta.znak],x,y,null);

            // The held overlay shows only during faza 20, so holds disappear from view once the
            // draw starts even though isheld stays set.
            if (isheld && videoPoker.faza==20) canvas.drawBitmap(videoPoker.held,x,y,null);

            if (picked==true)
                canvas.drawBitmap(videoPoker.picked,x,y,null);

            return;
        }
        canvas.drawBitmap(this.videoPoker.back,x,y,null);
    }

    public boolean isColision (MotionEvent mot)
    {
        if ((mot.getY()>y && mot.getY()<dole) && (mot.getX()>x  && mot.getX()<desno))
            return true;
        return false;
    }
    public int getkarta()
    {
        return karta.karta;
    }
    public int getznak()
    {
        return karta.znak;
    }

    public void heldit()
    {
        isheld = true;
    }

    public void setfaced(boolean isfaced)
    {
        this.isfaced = isfaced;
    }

    public void setkarta (Karta k)
    {
        karta = k;
    }

}
