/*
 * Gives each test a new process and a started activity, then drives the game only through
 * dispatched touches and rendered frames. deal and draw touch the deal button, plant cards on the
 * deck and render until the expected phase, failing after 200 frames.
 */
package com.taldeno.VideoPoker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game from the manifest for each test, with touches and frames as a player's device
 * gives them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    VideoPokerActivity activity;
    GameView view;
    VideoPoker game;
    Canvas canvas;

    /** A new process starts with no game in memory. */
    static void freshProcess() throws Exception {
        // With instance null, getInstance builds a new game object, so the next creation starts
        // from scratch.
        Field instance = VideoPoker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void start() throws Exception {
        freshProcess();
        startActivity();
    }

    void startActivity() {
        activity = Robolectric.buildActivity(VideoPokerActivity.class).setup().get();
        // setContentView made the GameView the only child of the content frame.
        view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        game = VideoPoker.getInstance();
        canvas = new Canvas(Bitmap.createBitmap(game.sirina, game.visina, Bitmap.Config.ARGB_8888));
    }

    void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no matching up event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    void touch(Taster t) {
        touch((t.x + t.desno) / 2, (t.y + t.dole) / 2);
    }

    void touch(HelpTaster t) {
        touch(t.x + 1, t.y + 1);
    }

    void touch(KartaPogled k) {
        touch((k.x + k.desno) / 2, (k.y + k.dole) / 2);
    }

    /** Renders frames until the phase is one of the given ones. */
    void frames(int... faze) {
        // The phase is checked before each render, so a game already in a wanted phase renders
        // nothing.
        for (int i = 0; i < 200; i++) {
            for (int f : faze)
                if (game.faza == f) return;
            view.render(canvas);
        }
        throw new AssertionError("phase stays " + game.faza);
    }

    /** Cards as {suit, rank} pairs. */
    static Karta[] cards(int... znakKarta) {
        // An odd trailing value is dropped: 5 values give 2 cards.
        Karta[] k = new Karta[znakKarta.length / 2];
        for (int i = 0; i < k.length; i++)
            k[i] = new Karta(znakKarta[2 * i], znakKarta[2 * i + 1]);
        return k;
    }

    /** Deals with the given cards on top of the shuffled deck, the hand first, and stops at phase 20. */
    void deal(Karta... top) {
        touch(game.tasteri[2]);
        // Inserting from the last card keeps the given order: for A then B, B goes to index 0,
        // then A goes in front of it. removeIf keeps any card from appearing twice. The deal touch
        // comes first, so these cards are read during the rendered frames.
        for (int i = top.length - 1; i >= 0; i--) {
            Karta k = top[i];
            game.spil.removeIf(s -> s.znak == k.znak && s.karta == k.karta);
            game.spil.add(0, k);
        }
        frames(20);
    }

    /** A hand that suggestions leave alone, then five replacements that pay nothing. */
    static final Karta[] LOSE = cards(0, 0, 1, 3, 2, 7, 3, 9, 0, 11, 2, 1, 3, 5, 0, 2, 1, 6, 2, 10);

    /** A pair of kings that suggestions hold, then replacements that add nothing. */
    static final Karta[] KINGS = cards(0, 11, 1, 11, 2, 0, 3, 4, 0, 7, 1, 2, 2, 9, 3, 6);

    /** Draws the unheld cards and stops with the hand scored. */
    void draw() {
        touch(game.tasteri[2]);
        frames(100, 400);
    }
}
