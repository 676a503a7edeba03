/*
 * Converts its box from base-layout units to screen pixels once and fits a yellow, anti-aliased,
 * centred paint to it, then draws a whole number at a fixed baseline on each call.
 */
package com.taldeno.VideoPoker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A number drawn centred in a box of the base layout, sized so that the given count of digits
 * fills the box.
 */
public class Tekst {

    float levo,gore,desno,visina;

    Paint paint = new Paint();

    VideoPoker videoPoker = VideoPoker.getInstance();

    public Tekst (float x1, float y, float x2, float h, int digits, Typeface tf)
    {
        levo = videoPoker.ssirina*x1;
        desno = videoPoker.ssirina*x2;
        gore = videoPoker.svisina*y;
        visina = videoPoker.svisina*h;

        paint.setTypeface(tf);
        paint.setColor(Color.YELLOW);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // The digits take the lower part of the box, under the label that the values panel shows.
        paint.setTextSize(visina*0.6f);
        // The width is estimated as the width of "8" times digits. When that is wider than the
        // box, the size shrinks in proportion: a 125-pixel estimate in a 100-pixel box gives 0.8
        // of the first size.
        float sirina = paint.measureText("8")*digits;
        if (sirina > desno-levo)
            paint.setTextSize(visina*0.6f*(desno-levo)/sirina);
    }

    /**
     * -1 means there is no value to show, so nothing is drawn.
     */
    public void draw(Canvas canvas, int value)
    {
        if (value == -1) return;
        // The baseline sits at nine tenths of the box height, centred between levo and desno.
        canvas.drawText(String.valueOf(value),(levo+desno)/2,gore+visina*0.9f,paint);
    }
}
