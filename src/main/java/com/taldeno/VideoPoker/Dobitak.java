/*
 * Draws one bitmap from the game's dslike array at a fixed height, chosen by the game's dobimg
 * value, and draws nothing while dobit is -1.
 */
package com.taldeno.VideoPoker;

import android.graphics.Canvas;

public class Dobitak {
	VideoPoker game;

	float y;
	int dstep;
	int image;
	public Dobitak(){ //  konstruktor
		game = VideoPoker.getInstance();
		y = game.svisina * 230;
		dstep = 0;
		image = 0;
		} // Dobitak.

	/**
	 * An unlisted dobimg value falls to default and keeps the previous image index, so the last
	 * bitmap is redrawn; e.g. 1 selects index 0, 505 selects 15.
	 */
	int draw(Canvas c) {
		if (game.dobit == -1) return 0;
		switch (game.dobimg){
			case     0: image = 9; break;
			case     1: image = 0; break;
			case     2: image = 1; break;
			case     3: image = 2; break;
			case     4: image = 3; break;
			case     6: image = 4; break;
			case     9: image = 5; break;
			case    25: image = 6; break;
			case    50: image = 7; break;
			case   250: image = 8; break;
			case   500: image = 10; break;
			case   501: image = 11; break;
			case   502: image = 12; break;
			case   503: image = 13; break;
			case   504: image = 14; break;
			case   505: image = 15; break;
			default:
				break;
		}
		c.drawBitmap(game.dslike[image],0,y, null);
		return 0;
	} // draw()
}
