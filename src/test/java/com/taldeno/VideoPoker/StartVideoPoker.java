/*
 * Runs the real start-up path under native graphics and hands the view a surface whose canvas
 * draws into a bitmap. The game loop draws for half a second, then the bitmap is saved and the
 * test checks that all five cards show the card back.
 */
package com.taldeno.VideoPoker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Android's launcher would and saves what its game loop draws to
 * target/screen.png. Run it with: mvn -B test -Dtest=StartVideoPoker
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartVideoPoker {

    @Test
    public void start() throws Exception {
        GameTest.freshProcess();
        VideoPokerActivity activity = Robolectric.buildActivity(VideoPokerActivity.class).setup().get();
        GameView view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        VideoPoker game = VideoPoker.getInstance();

        // The host's surface: its canvas draws on a bitmap.
        Bitmap screen = Bitmap.createBitmap(game.sirina, game.visina, Bitmap.Config.ARGB_8888);
        // Every method except lockCanvas returns null from this proxy. Calls to void methods such
        // as unlockCanvasAndPost therefore do nothing, while a method returning a primitive would
        // throw NullPointerException.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        view.surfaceCreated(holder);
        Thread.sleep(500);
        view.surfaceDestroyed(holder);
        // target must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The table at its defaults: five cards face down, 100 credits, bet 1.
        assertEquals(100, game.cache);
        assertEquals(1, game.bet);
        // Each card's centre pixel on screen must equal the centre pixel of the back image.
        for (KartaPogled k : game.karp)
            assertEquals(game.back.getPixel(game.ks / 2, game.kv / 2),
                    screen.getPixel((int) (k.x + game.ks / 2), (int) (k.y + game.kv / 2)));
    }
}
